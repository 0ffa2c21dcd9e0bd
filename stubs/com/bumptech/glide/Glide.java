package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for the image loader: one request that decodes a file:// URI or a drawable id with
 * BitmapFactory, scaled to fit inside a size when one is given, and either shows it on an
 * ImageView or gives it through a Future.
 */
public class Glide {

    private final Context context;
    private String uri;
    private Integer resId;
    private int width, height;
    private boolean centerCrop;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String uri) {
        this.uri = uri;
        return this;
    }

    public Glide load(Integer resId) {
        this.resId = resId;
        return this;
    }

    /** Asks for a Bitmap, which is what this loader always decodes. */
    public Glide asBitmap() {
        return this;
    }

    /** Scales the decoded image to fit inside width x height, keeping its aspect. */
    public Glide override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Display option: the image fills the view and is cropped at its centre. */
    public Glide centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Display option: no fade-in, and this loader never fades in. */
    public Glide dontAnimate() {
        return this;
    }

    public void into(ImageView view) {
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageBitmap(load());
    }

    /** The loaded bitmap; -1, -1 keep the size that override set. */
    public Future<Bitmap> into(int width, int height) {
        return CompletableFuture.completedFuture(load());
    }

    private Bitmap load() {
        Bitmap bitmap = resId != null
                ? BitmapFactory.decodeResource(context.getResources(), resId)
                : BitmapFactory.decodeFile(Uri.parse(uri).getPath());
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
