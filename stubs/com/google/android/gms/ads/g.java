package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial ad; no ad service is reached, so every request fails with
 * NO_FILL and no ad is ever loaded or shown.
 */
public class g {

    /** The error code of a request that found no ad to serve. */
    public static final int NO_FILL = 3;

    private a_2 listener;

    public g(Context context) {
    }

    /** The ad unit id, which no service is asked about. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        listener.a(NO_FILL);
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded. */
    public void b() {
    }
}
