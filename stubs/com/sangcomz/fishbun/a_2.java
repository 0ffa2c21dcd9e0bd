package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the image picker's builder: a() starts PickerActivity for a result.
 */
public class a_2 {

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private a_2(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PickerActivity.class);
    }

    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    /** The request code that the result comes back under. */
    public a_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public a_2 a(int actionBarColor, int statusBarColor) {
        intent.putExtra(PickerActivity.ACTION_BAR_COLOR, actionBarColor);
        intent.putExtra(PickerActivity.STATUS_BAR_COLOR, statusBarColor);
        return this;
    }

    /** How many images to pick; the picker returns once that many are picked. */
    public a_2 b(int maxCount) {
        intent.putExtra(PickerActivity.MAX_COUNT, maxCount);
        return this;
    }

    /** Whether the picker offers the camera; this one has no camera. */
    public a_2 a(boolean camera) {
        return this;
    }

    /** The limit text, shown as the picker's title. */
    public a_2 b(String limitText) {
        intent.putExtra(PickerActivity.LIMIT_TEXT, limitText);
        return this;
    }

    /** The text shown when there is no image to pick. */
    public a_2 a(String nothingText) {
        intent.putExtra(PickerActivity.NOTHING_TEXT, nothingText);
        return this;
    }

    public void a() {
        activity.startActivityForResult(intent, requestCode);
    }
}
