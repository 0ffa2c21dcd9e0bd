package com.google.android.gms.ads;

/**
 * Stand-in for an ad listener: a() when an ad is loaded, b() when it is closed, a(errorCode)
 * when a request fails. Each does nothing unless overridden.
 */
public abstract class a_2 {

    public void a() {
    }

    public void b() {
    }

    public void a(int errorCode) {
    }
}
