/*
 * Wraps a FilterTools.rgb matrix with unit scales in a colour filter, so brightness shifts red,
 * green and blue by one offset.
 */
package com.fenrolia.photoframe;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    /** Adds value to red, green and blue; 0 leaves the colours as they are. */
    public static ColorFilter adjustBrightness(int value) {
        return new ColorMatrixColorFilter(FilterTools.rgb(1, 1, 1, value));
    }
}
