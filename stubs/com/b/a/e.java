package com.b.a;

/**
 * Stand-in for the colour picker's listener: told of each colour chosen in the dialog.
 */
public interface e {

    void a(int selectedColor);
}
