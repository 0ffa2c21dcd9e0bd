package com.b.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker's positive button listener: the chosen colour and all offered.
 */
public interface a {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
