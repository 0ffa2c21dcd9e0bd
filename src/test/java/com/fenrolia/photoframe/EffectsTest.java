/*
 * Checks the effects strip, brightness and flip on real pixels. Each test picks a generated
 * two-colour photo into a slot. It then reads either the slot's bitmap, which effects and flip
 * replace, or what the view draws, where brightness shows as a colour filter. Together the tests
 * pin down three things. Effects start from the loaded or mirrored photo. Tools act on the slot
 * filled last. A tool with no photo only shows a toast.
 */
package com.fenrolia.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.forest.dual.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    private static final int ROSE = Color.rgb(200, 60, 60);

    /**
     * The effect views are found from the photo's root view; pixel (10, 30) lies in the left half
     * of the 80 by 60 test photos.
     */
    private int leftPixel(ImageView photo, int effectId) {
        photo.getRootView().findViewById(effectId).performClick();
        return Editor.shown(photo).getPixel(10, 30);
    }

    @Test
    public void effectsStartFromTheLoadedPhotoAndNoneRestoresIt() throws Exception {
        EditFrameActivity editor = Editor.open();
        Editor.fill(editor, R.id.ivPhto, Editor.photo("p.png", 80, 60, ROSE, Color.BLUE));
        ImageView photo = editor.findViewById(R.id.ivPhto);
        // Kept to show at the end that effects never draw into the loaded bitmap.
        Bitmap loaded = Editor.shown(photo);

        editor.findViewById(R.id.ivEffeccts).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.scrollEffects).getVisibility());
        int monochrome = leftPixel(photo, R.id.e_monochrome);
        // Monochrome leaves the channels equal, whereas ROSE has red 200 and blue 60.
        assertEquals(Color.red(monochrome), Color.blue(monochrome));
        assertNotEquals(ROSE, monochrome);
        assertNotEquals(monochrome, leftPixel(photo, R.id.e_sepia));
        // This matches the first monochrome result even with sepia in between, so each effect
        // starts from the loaded photo, not from the last result.
        assertEquals(monochrome, leftPixel(photo, R.id.e_monochrome));
        assertNotEquals(ROSE, leftPixel(photo, R.id.e_contrast));
        // effect_none gives back the exact loaded colour.
        assertEquals(ROSE, leftPixel(photo, R.id.effect_none));

        // Applying effects leaves a progress dialog up, and it closes within one second of looper
        // time.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        assertEquals(ROSE, loaded.getPixel(10, 30));
    }

    @Test
    public void brightnessTintsTheSlotAndANewPhotoStartsAtZero() throws Exception {
        EditFrameActivity editor = Editor.open();
        String grey = Editor.photo("grey.png", 80, 60, Color.rgb(100, 100, 100), Color.rgb(100, 100, 100));
        Editor.fill(editor, R.id.ivPhto, grey);
        ImageView photo = editor.findViewById(R.id.ivPhto);
        SeekBar bar = editor.findViewById(R.id.seekBar1);

        editor.findViewById(R.id.ivBraightness).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(60);
        // Progress 60 adds 60 to each channel: 100 + 60 = 160.
        assertEquals(Color.rgb(160, 160, 160), drawnCentre(photo));

        editor.findViewById(R.id.ivGallery).performClick();
        Editor.pick(editor, grey);
        // A new photo resets the bar to 0 and drops the tint.
        assertEquals(0, bar.getProgress());
        assertEquals(Color.rgb(100, 100, 100), drawnCentre(photo));
    }

    private static int drawnCentre(View view) {
        // view.draw applies the view's colour filter, which the raw bitmap from Editor.shown would
        // not show.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void flipMirrorsTheSlotAndFiltersStartFromTheMirror() throws Exception {
        EditFrameActivity editor = Editor.open();
        Editor.fill(editor, R.id.ivPhto, Editor.photo("p.png", 80, 60, Color.RED, Color.BLUE));
        ImageView photo = editor.findViewById(R.id.ivPhto);

        editor.findViewById(R.id.ivFlip).performClick();
        // Flip mirrors left and right in the slot's bitmap.
        assertEquals(Color.BLUE, Editor.shown(photo).getPixel(10, 30));
        assertEquals(Color.RED, Editor.shown(photo).getPixel(70, 30));
        int left = leftPixel(photo, R.id.e_monochrome);
        // Had monochrome started from the loaded photo, x 10 would hold red's grey. It holds
        // blue's grey, darker than red's grey at x 70, so filters start from the mirror.
        assertTrue(Color.red(left) < Color.red(Editor.shown(photo).getPixel(70, 30)));
    }

    @Test
    public void toolsNeedAPhotoAndWorkOnTheCurrentSlot() throws Exception {
        EditFrameActivity editor = Editor.open();
        for (int tool : new int[] {R.id.e_sepia, R.id.ivBraightness, R.id.ivFlip}) {
            ShadowToast.reset();
            editor.findViewById(tool).performClick();
            // With no photo, each tool only shows this toast.
            assertEquals("Set Image First", ShadowToast.getTextOfLatestToast());
        }
        // Brightness without a photo leaves its bar hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.seekBar1).getVisibility());

        Editor.fill(editor, R.id.ivPhto, Editor.photo("p.png", 80, 60, Color.RED, Color.BLUE));
        // Filling slot two makes it the current slot.
        Editor.fill(editor, R.id.ivPhto2, Editor.photo("q.png", 80, 60, Color.GREEN, Color.GREEN));
        ImageView one = editor.findViewById(R.id.ivPhto);
        Bitmap slotOne = Editor.shown(one);
        editor.findViewById(R.id.ivFlip).performClick();
        // Sepia changes slot two's green, so the effect follows the current slot.
        assertNotEquals(Color.GREEN, leftPixel(editor.findViewById(R.id.ivPhto2), R.id.e_sepia));
        // Slot one still holds the same bitmap instance, so the flip above acted on slot two only.
        assertSame(slotOne, Editor.shown(one));
        editor.findViewById(R.id.ivBraightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(60);
        // The brightness filter lands on slot two only.
        assertNull(one.getColorFilter());
        assertNotNull(((ImageView) editor.findViewById(R.id.ivPhto2)).getColorFilter());
    }
}
