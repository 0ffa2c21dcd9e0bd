package com.flask.colorpicker;

/**
 * Stand-in for the colour picker's listener: told of each colour chosen in the dialog.
 */
public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
