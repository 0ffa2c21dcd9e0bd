/*
 * Holds the save folder name and builds the list of sticker drawable names.
 */
package com.fenrolia.photoframe.utils;

import java.util.ArrayList;

public class Utils {

    /** The folder under external storage that pictures are saved in, and the start of their names. */
    public static final String FOLDER_NAME = "PhotoFrame";

    private static final int STICKER_COUNT = 4;

    /** The drawable names of the stickers, sticker1 to sticker4, in the sticker panel's order. */
    public static ArrayList<String> getStickerList() {
        ArrayList<String> stickers = new ArrayList<>();
        // Builds a fresh list on each call, counting from 1, so a count of 4 yields sticker1
        // through sticker4.
        for (int i = 1; i <= STICKER_COUNT; i++) {
            stickers.add("sticker" + i);
        }
        return stickers;
    }
}
