/*
 * Extends View directly, while the SDK's AdView is a ViewGroup.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the banner ad view; no ad service is reached, so no banner is ever served.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; none is served, so the view takes no room. */
    public void loadAd(AdRequest request) {
        setVisibility(GONE);
    }
}
