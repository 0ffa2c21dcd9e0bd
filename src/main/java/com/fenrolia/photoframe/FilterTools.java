/*
 * Maps each effect type to a fixed 4x5 colour matrix. The matrix comes from rgb(), which scales
 * the three colour channels and adds one offset, from saturation(), or from a full matrix for the
 * effects that mix channels. createFilterForType is the entry point, and ColorFilterGenerator also
 * uses rgb() for brightness. Every call builds a new matrix, so a caller can concatenate or change
 * it without affecting later results.
 */
package com.fenrolia.photoframe;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * The effects panel's filters, each a colour matrix for the image renderer. Emboss, gamma, haze,
 * highlight/shadow, kuwahara, posterize, sharpen, tone curve and vignette are not colour effects;
 * each takes the nearest colour matrix here.
 */
public class FilterTools {

    public enum FilterType {
        LOOKUP_AMATORKA, COLOR_BALANCE, CONTRAST, EMBOSS, EXPOSURE, FALSE_COLOR, GAMMA, HAZE,
        HIGHLIGHT_SHADOW, HUE, KUWAHARA, MONOCHROME, POSTERIZE, SATURATION, SEPIA, SHARPEN,
        TONE_CURVE, VIGNETTE
    }

    public static ColorMatrix createFilterForType(Context context, FilterType type) {
        switch (type) {
            case LOOKUP_AMATORKA:
                return rgb(1.05f, 0.95f, 0.8f, 20);
            case COLOR_BALANCE:
                return rgb(1.1f, 1f, 0.9f, 0);
            case CONTRAST:
                // Contrast about mid-grey: 128 maps to 1.5*128-64 = 128, while 0 drops to -64 and
                // 255 rises to about 318, which the colour matrix clamps to 0 and 255.
                return rgb(1.5f, 1.5f, 1.5f, -64);
            case EMBOSS:
                // The image goes grey first, and postConcat applies the rgb step after it: a grey
                // level g becomes 0.5g+64, so black lands at 64 and white near 192.
                ColorMatrix emboss = saturation(0);
                emboss.postConcat(rgb(0.5f, 0.5f, 0.5f, 64));
                return emboss;
            case EXPOSURE:
                return rgb(1.4f, 1.4f, 1.4f, 0);
            // Red takes the luminance and blue takes 128 minus about half of it, since each blue
            // weight is roughly half the matching red one. Black becomes (0, 0, 128) and white
            // close to (255, 0, 0).
            case FALSE_COLOR:
                // luminance from dark blue to red
                return new ColorMatrix(new float[] {
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0, 0, 0, 0, 0,
                        -0.15f, -0.295f, -0.057f, 0, 128,
                        0, 0, 0, 1, 0});
            case GAMMA:
                return rgb(0.8f, 0.8f, 0.8f, 0);
            case HAZE:
                return rgb(0.8f, 0.8f, 0.8f, 50);
            case HIGHLIGHT_SHADOW:
                return rgb(0.85f, 0.85f, 0.85f, 38);
            case HUE:
                // hue turned by 90 degrees
                return new ColorMatrix(new float[] {
                        0, 0, 1, 0, 0,
                        0.356f, 0.855f, -0.211f, 0, 0,
                        -0.574f, 1.43f, 0.144f, 0, 0,
                        0, 0, 0, 1, 0});
            case KUWAHARA:
                return saturation(1.3f);
            case MONOCHROME:
                return saturation(0);
            case POSTERIZE:
                // 64 maps to 0 and 192 to 256, so values below 64 go black, values above about 191
                // go full, and a steep ramp lies between.
                return rgb(2, 2, 2, -128);
            case SATURATION:
                return saturation(2);
            case SEPIA:
                return new ColorMatrix(new float[] {
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
            case SHARPEN:
                return rgb(1.2f, 1.2f, 1.2f, -25);
            case TONE_CURVE:
                return rgb(0.9f, 1f, 1.15f, 0);
            default: // VIGNETTE
                return rgb(0.75f, 0.7f, 0.65f, 0);
        }
    }

    /** Scales red, green and blue, then adds offset to each. */
    static ColorMatrix rgb(float red, float green, float blue, float offset) {
        // Each row gives one output channel as a weighted sum of R, G, B and A plus the
        // fifth-column constant, in 0-255 units; the last row passes alpha through unchanged.
        return new ColorMatrix(new float[] {
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * setSaturation(0) gives grey and 1 leaves colours as they are, while values above 1 push
     * colours away from grey, as KUWAHARA's 1.3 and SATURATION's 2 do.
     */
    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }
}
