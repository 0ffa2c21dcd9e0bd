/*
 * Has only three callbacks; the SDK's AdListener also offers others, such as onAdOpened.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for an ad listener: onAdLoaded when an ad is loaded, onAdClosed when it is closed,
 * onAdFailedToLoad when a request fails. Each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
