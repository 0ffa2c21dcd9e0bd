/*
 * Robolectric tests of the editor's two photo slots. An empty slot opens PickerActivity on a tap
 * and shows the picked file at its own size. Once the slot is filled, a tap opens nothing, and the
 * gallery tool picks again for the slot filled last. Dragging or pinching a slot moves or scales
 * it without opening the picker; pinch below builds the two-finger events for this.
 */
package com.fenrolia.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.forest.dual.photo.frames.R;
import com.sangcomz.fishbun.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoSlotTest {

    @Test
    public void pickedPhotoFillsTheTappedSlot() throws Exception {
        EditFrameActivity editor = Editor.open();
        String path = Editor.photo("two.png", 800, 600, Color.RED, Color.BLUE);
        ImageView one = editor.findViewById(R.id.ivPhto);

        Editor.tap(one, 10, 10);
        // peek leaves the request in Robolectric's queue, so the null check after the second tap
        // can only pass if the pick step has taken it off.
        assertEquals(PickerActivity.class.getName(),
                shadowOf(editor).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        Editor.pick(editor, path);
        Bitmap shown = Editor.shown(one);
        // The slot must hold the picked image at its own 800 by 600 size, not one scaled to the
        // view.
        assertEquals(800, shown.getWidth());
        assertEquals(600, shown.getHeight());
        // Column 10 lies in the left part of the 800-pixel-wide image and column 630 in the right
        // part, so these checks expect red on the left and blue on the right.
        assertEquals(Color.RED, shown.getPixel(10, 240));
        assertEquals(Color.BLUE, shown.getPixel(630, 240));

        Editor.tap(one, 10, 10);
        // A slot that already holds a photo must not start the picker again.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        ImageView two = editor.findViewById(R.id.ivPhto2);
        Editor.fill(editor, R.id.ivPhto2, Editor.photo("green.png", 80, 60, Color.GREEN, Color.GREEN));
        assertEquals(Color.GREEN, Editor.shown(two).getPixel(5, 5));
        // Filling slot two must leave slot one's picture as it was.
        assertEquals(Color.RED, Editor.shown(one).getPixel(10, 240));

        // the gallery tool picks again for the current slot, slot two
        editor.findViewById(R.id.ivGallery).performClick();
        Editor.pick(editor, path);
        // green.png is all green, so blue at column 630 proves that two.png replaced it in slot
        // two rather than going to slot one.
        assertEquals(Color.BLUE, Editor.shown(two).getPixel(630, 240));
    }

    @Test
    public void backingOutOfThePickerFreesTheSlot() {
        EditFrameActivity editor = Editor.open();
        // A fill with no path must leave the slot empty, so the next tap starts the picker once
        // more.
        Editor.fill(editor, R.id.ivPhto, null);
        assertNull(((ImageView) editor.findViewById(R.id.ivPhto)).getDrawable());

        Editor.tap(editor.findViewById(R.id.ivPhto), 10, 10);
        assertNotNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void dragMovesAndPinchScalesWithoutOpeningThePicker() {
        EditFrameActivity editor = Editor.open();
        View photo = editor.findViewById(R.id.ivPhto);

        Editor.touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        Editor.touch(photo, MotionEvent.ACTION_MOVE, 90, 70);
        Editor.touch(photo, MotionEvent.ACTION_UP, 90, 70);
        // The drag moved 40 right (50 to 90) and 20 down (50 to 70), so the view must shift by
        // exactly those deltas.
        assertEquals(40, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);

        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        // Finger one goes down, then finger two goes down 40 pixels to its right. The move spreads
        // them to 80, twice the starting gap, so the expected scale is 2.
        pinch(photo, MotionEvent.ACTION_DOWN, pointers, 1, 40);
        // POINTER_DOWN carries the new pointer's index in its index bits; shifting 1 into them
        // marks pointer 1 as the one that went down.
        pinch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pointers, 2, 40);
        pinch(photo, MotionEvent.ACTION_MOVE, pointers, 2, 80);
        assertEquals(2, photo.getScaleX(), 0.01);
        // Neither the drag nor the pinch may count as a tap on the slot.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    /** A touch of count fingers, distance apart across the view. */
    private static void pinch(View view, int action, MotionEvent.PointerProperties[] pointers, int count, float distance) {
        // Two coordinates are always built, both at y 0; count decides how many of them the event
        // uses.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 50;
        coords[1].x = 50 + distance;
        // The trailing arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, all the others being 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // recycle hands the event back to the platform pool, so it must not be touched after
        // dispatch.
        event.recycle();
    }
}
