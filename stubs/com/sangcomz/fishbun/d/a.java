package com.sangcomz.fishbun.d;

/**
 * Stand-in for the image picker's keys.
 */
public class a {

    /** The result extra: an ArrayList of the picked images' paths. */
    public static final String m = "picked_paths";
}
