// Stand-in for the AdColony video ad SDK, which is not rebuilt here: it keeps the zones it is
// configured with and whether the host activity is paused, and plays no video.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class AdColony {
    static List<String> zones = Arrays.asList();
    static boolean paused;
    static int videosShown;

    /**
     * Keeps only the zone ids, replacing any earlier list; the real SDK also starts itself up with
     * the app id and options.
     */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zones = Arrays.asList(zoneIds);
    }

    public static void pause() {
        paused = true;
    }

    public static void resume(Activity activity) {
        paused = false;
    }

    public static boolean isPaused() {
        return paused;
    }

    /** How many videos were shown in a configured zone. */
    public static int getVideosShown() {
        return videosShown;
    }
}
