package com.b.a;

/**
 * Stand-in for the colour picker's wheel.
 */
public class c_2 {

    /** The wheel's look. */
    public enum a {
        FLOWER
    }
}
