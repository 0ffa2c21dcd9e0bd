package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial ad; no ad service is reached, so every request fails with
 * ERROR_CODE_NO_FILL and no ad is ever loaded or shown.
 */
public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** The ad unit id, which no service is asked about. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The failure is reported at once, inside loadAd, while the SDK reports load results
        // later.
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded. */
    public void show() {
    }
}
