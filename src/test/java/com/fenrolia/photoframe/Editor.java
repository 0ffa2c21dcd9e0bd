/*
 * Runs EditFrameActivity under Robolectric and acts as the user would: synthetic touches, answers
 * to the gallery picker, two-coloured PNGs to pick, and reads of what the image views show. pick()
 * has to wait for Glide and for the editor's background tasks before a test can assert anything.
 * Helpers that change the UI idle the main looper, so the change is laid out before the test
 * looks.
 */
package com.fenrolia.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.forest.dual.photo.frames.R;
import com.sangcomz.fishbun.PickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Drives the editor as a user does: touches, the picker, and photos of the test's own. */
final class Editor {

    static EditFrameActivity open() {
        // setup() takes the activity through create, start, resume and first layout.
        return Robolectric.buildActivity(EditFrameActivity.class).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        // Coordinates are in the view's own frame; both event times are 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Writes a PNG on external storage: its left half is left, its right half right. */
    static String photo(String name, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with left, then clipped to the right half and painted right. For
        // width 80, x 0 to 39 are left and x 40 to 79 are right.
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(right);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the picker that the editor started last: picks path, or backs out when it is null. */
    @SuppressWarnings("unchecked")
    static void pick(EditFrameActivity editor, String path) {
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, started.intent).setup().get();
        if (path == null) {
            picker.onBackPressed();
        } else {
            // The picker's list holds file paths, so the row to click is found by the path string.
            int position = ((ArrayAdapter<String>) picker.getListAdapter()).getPosition(path);
            shadowOf(picker.getListView()).performItemClick(position);
        }
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTasks that the editor starts while handling the result are collected instead of
        // run, so they can run after Glide has finished.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Glide loads on its own threads and answers on the main one: the photo is shown first,
        // then the background load that keeps it as filter base runs
        runUntil(() -> !loading(editor, R.id.ivPhto) && !loading(editor, R.id.ivPhto2));
        // Each task runs on a real thread while the main looper is pumped, so anything the task
        // posts to the main thread can proceed.
        for (Runnable task : tasks) {
            Thread background = new Thread(task);
            background.start();
            runUntil(() -> !background.isAlive());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading(EditFrameActivity editor, int photoId) {
        // The request is read from the view's tag; with no tag, the slot counts as not loading.
        Request request = (Request) editor.findViewById(photoId).getTag();
        return request != null && request.isRunning();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    private static void runUntil(BooleanSupplier done) {
        // 1000 rounds of 10 ms each make the ten-second limit.
        for (int wait = 0; !done.getAsBoolean(); wait++) {
            if (wait == 1000) {
                throw new AssertionError("still loading");
            }
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** Taps the slot's photo and picks path for it. */
    static void fill(EditFrameActivity editor, int photoId, String path) {
        // Point (10, 10) lies inside the slot, and a DOWN then UP with no move counts as a tap.
        tap(editor.findViewById(photoId), 10, 10);
        pick(editor, path);
    }

    /** The view of a list's item at position, scrolled into sight. */
    static View item(EditFrameActivity editor, int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // Scrolling and idling let the list lay out and bind the holder before
        // findViewHolderForAdapterPosition looks for it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Bitmap shown(ImageView view) {
        // Expects a BitmapDrawable; a colour filter set on the view does not show in the returned
        // bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
