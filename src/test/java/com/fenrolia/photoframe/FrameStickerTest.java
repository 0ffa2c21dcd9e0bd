/*
 * Checks the frame list and the stickers by touch. The frame test clicks list rows and checks
 * which frame drawable and which of the six placeholders show. The sticker test drives StickerView
 * through the parent layout with taps and drags. Their positions are worked out from the layout's
 * centre and sticker1's width, so each step depends on where the previous step left the stickers.
 */
package com.fenrolia.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrolia.photoframe.view.StickerView;
import com.forest.dual.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameStickerTest {

    private static void assertShown(EditFrameActivity editor, int... shownPlaceholders) {
        // Every placeholder not listed must be GONE, so a layout that shows an extra placeholder
        // fails too.
        int[] all = {R.id.ivaad1, R.id.ivaadTop1, R.id.ivaadBottom1, R.id.ivadd2, R.id.ivaddTop2, R.id.ivaddBottom2};
        for (int placeholder : all) {
            boolean shown = false;
            for (int id : shownPlaceholders) {
                shown |= id == placeholder;
            }
            assertEquals(shown ? View.VISIBLE : View.GONE, editor.findViewById(placeholder).getVisibility());
        }
    }

    @Test
    public void frameListSetsTheFrameAndItsPlaceholders() {
        EditFrameActivity editor = Editor.open();
        editor.findViewById(R.id.ivFrameSelect).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mRecycleview).getVisibility());
        assertEquals(42, ((RecyclerView) editor.findViewById(R.id.mRecycleview)).getAdapter().getItemCount());

        // Row 9 is frame f10, which uses the top/bottom layout: slot one's top placeholder and
        // slot two's bottom one.
        Editor.item(editor, R.id.mRecycleview, 9).performClick();
        ImageView frame = editor.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.f10, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertShown(editor, R.id.ivaadTop1, R.id.ivaddBottom2);
        Editor.item(editor, R.id.mRecycleview, 5).performClick();
        // Row 5's frame uses the opposite pairing: bottom for slot one, top for slot two.
        assertShown(editor, R.id.ivaadBottom1, R.id.ivaddTop2);
        Editor.item(editor, R.id.mRecycleview, 0).performClick();
        assertShown(editor, R.id.ivaad1, R.id.ivadd2);
        assertEquals(R.drawable.f1, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // The same button closes the list again.
        editor.findViewById(R.id.ivFrameSelect).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.mRecycleview).getVisibility());
    }

    @Test
    public void stickersAreSelectedMovedResizedAndDeletedByTouch() {
        EditFrameActivity editor = Editor.open();
        editor.findViewById(R.id.ivSticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottomview).getVisibility());
        assertEquals(4, ((RecyclerView) editor.findViewById(R.id.rv_sticker)).getAdapter().getItemCount());
        ViewGroup rlMain = editor.findViewById(R.id.rlMain);
        int before = rlMain.getChildCount();
        Editor.item(editor, R.id.rv_sticker, 0).performClick();
        Editor.item(editor, R.id.rv_sticker, 1).performClick();
        // Stickers are appended after the existing children, so the later one is on top and gets
        // touches first.
        View older = rlMain.getChildAt(before), newer = rlMain.getChildAt(before + 1);
        assertEquals(StickerView.class, newer.getClass());
        // Idling lets the stickers lay out and centre before any touch.
        shadowOf(Looper.getMainLooper()).idle();

        // Corner positions use half the width on both axes from the centre.
        float half = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker1).getWidth() / 2f;
        float x = rlMain.getWidth() / 2f, y = rlMain.getHeight() / 2f;
        // Both stickers start centred, and the newer one, being on top, takes the touch and moves
        // 120 px up.
        drag(rlMain, x, y, x, y - 120);
        // the older sticker is beneath the newer one's old place: touching it moves edit mode there
        Editor.tap(rlMain, x, y);
        // Drags the older sticker's resize handle from its bottom right corner to twice that
        // distance from the centre, which scales the sticker by 2. Its top left corner moves to (x
        // - 2*half, y - 2*half), where the next tap hits the delete handle.
        drag(rlMain, x + half, y + half, x + 2 * half, y + 2 * half);
        Editor.tap(rlMain, x - 2 * half, y - 2 * half);
        assertEquals(-1, rlMain.indexOfChild(older));

        // The newer sticker is now centred at y - 120. Tapping it puts it in edit mode, and its
        // delete handle sits at its top left corner.
        Editor.tap(rlMain, x, y - 120);
        Editor.tap(rlMain, x - half, y - 120 - half);
        assertEquals(-1, rlMain.indexOfChild(newer));

        // a touch outside every sticker reaches the photo beneath
        editor.findViewById(R.id.ivSticker).performClick();
        // A fresh sticker sits in the middle. Tapping it starts no picker, while tapping (5, 5)
        // outside it reaches the photo slot, which opens the picker.
        Editor.item(editor, R.id.rv_sticker, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Editor.tap(rlMain, x, y);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        Editor.tap(rlMain, 5, 5);
        assertNotNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    /**
     * The whole move arrives as one ACTION_MOVE between DOWN and UP.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        Editor.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        Editor.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        Editor.touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
