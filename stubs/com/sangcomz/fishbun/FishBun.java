/*
 * Sends the settings as extras to the stub PickerActivity rather than to the library's own album
 * screen.
 */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the image picker's builder: startAlbum() starts PickerActivity for a result.
 */
public class FishBun {

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private FishBun(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PickerActivity.class);
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /** The request code that the result comes back under. */
    public FishBun setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FishBun setActionBarColor(int actionBarColor, int statusBarColor) {
        intent.putExtra(PickerActivity.ACTION_BAR_COLOR, actionBarColor);
        intent.putExtra(PickerActivity.STATUS_BAR_COLOR, statusBarColor);
        return this;
    }

    /** How many images to pick; the picker returns once that many are picked. */
    public FishBun setPickerCount(int maxCount) {
        intent.putExtra(PickerActivity.MAX_COUNT, maxCount);
        return this;
    }

    /** Whether the picker offers the camera; this one has no camera. */
    public FishBun setCamera(boolean camera) {
        return this;
    }

    /** The limit text, shown as the picker's title. */
    public FishBun textOnImagesSelectionLimitReached(String limitText) {
        // The library shows this text when the pick limit is reached, not as a title.
        intent.putExtra(PickerActivity.LIMIT_TEXT, limitText);
        return this;
    }

    /** The text shown when there is no image to pick. */
    public FishBun textOnNothingSelected(String nothingText) {
        intent.putExtra(PickerActivity.NOTHING_TEXT, nothingText);
        return this;
    }

    public void startAlbum() {
        activity.startActivityForResult(intent, requestCode);
    }
}
