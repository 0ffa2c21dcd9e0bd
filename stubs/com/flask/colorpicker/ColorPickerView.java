/*
 * Not a View here, unlike the library's ColorPickerView.
 */
package com.flask.colorpicker;

/**
 * Stand-in for the colour picker's wheel.
 */
public class ColorPickerView {

    /** The wheel's look. */
    public enum WHEEL_TYPE {
        FLOWER
    }
}
