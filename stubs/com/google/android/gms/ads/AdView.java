// Stand-in for the Google Mobile Ads banner view, which is not rebuilt here: a plain view that a
// layout can hold; it serves no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * Ad size and unit attributes in the layout are ignored here; the real AdView reads them from
     * the layout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and loads nothing. */
    public void loadAd(AdRequest request) {
    }
}
