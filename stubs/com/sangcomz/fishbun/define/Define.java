package com.sangcomz.fishbun.define;

/**
 * Stand-in for the image picker's keys.
 */
public class Define {

    /** The result extra: an ArrayList of the picked images' paths. */
    public static final String INTENT_PATH = "picked_paths";
}
