package com.google.android.gms.ads;

/**
 * Stand-in for an ad request.
 */
public class AdRequest {

    /** The error code of a request that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Builds a request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
