// Stand-in for AdColony's video ad, which is not rebuilt here: show() counts a video for a zone
// that AdColony was configured with, and plays nothing.
package com.jirbo.adcolony;

public class AdColonyVideoAd {
    private final String zone;

    public AdColonyVideoAd(String zone) {
        this.zone = zone;
    }

    public void show() {
        if (AdColony.zones.contains(zone)) {
            AdColony.videosShown++;
        }
    }
}
