/*
 * Robolectric tests of the text tool's dialog. The dialog must offer two fonts, a size bar
 * starting at 25, bold, centre alignment and a colour picker. OK with some text closes it and adds
 * one sticker to rlMain, drawn in the chosen colour. OK with empty text is refused with a toast
 * and leaves the dialog open, and cancel adds nothing.
 */
package com.fenrolia.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.forest.dual.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    /**
     * Clicks the text tool, then runs the main looper so the dialog is shown before the latest one
     * is fetched.
     */
    private static Dialog openDialog(EditFrameActivity editor) {
        editor.findViewById(R.id.ivText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void styledTextBecomesASticker() {
        EditFrameActivity editor = Editor.open();
        ViewGroup rlMain = editor.findViewById(R.id.rlMain);
        int before = rlMain.getChildCount();
        Dialog dialog = openDialog(editor);
        Spinner fonts = dialog.findViewById(R.id.buttonchange);
        assertEquals(2, fonts.getCount());
        // The spinner's adapter builds the first row, and its txttype label names the font.
        TextView label = fonts.getAdapter().getView(0, null, fonts).findViewById(R.id.txttype);
        assertEquals("DejaVuSans", label.getText().toString());
        SeekBar size = dialog.findViewById(R.id.seekbarbrightness);
        assertEquals(25, size.getProgress());

        EditText text = dialog.findViewById(R.id.tatootext);
        text.setText("Hello");
        fonts.setSelection(1);
        // Lets the spinner deliver the new selection to its listener.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.textstypebold).performClick();
        dialog.findViewById(R.id.acenter).performClick();
        dialog.findViewById(R.id.imgtextcolor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the stub ColorPickerDialogBuilder, the custom view holds a single row of swatches.
        // Index 3 is the fourth swatch, whose hue is three steps away from the initial colour at
        // index 0.
        View swatch = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(3);
        // The colour is read from the swatch itself, so the test does not depend on the initial
        // colour or the density the dialog was given.
        int color = ((ColorDrawable) swatch.getBackground()).getColor();
        swatch.performClick();
        // OK passes the colour chosen by the tap to the dialog's listener.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        size.setProgress(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text.getTypeface().isBold());
        assertEquals(Gravity.CENTER, text.getGravity());
        // The size bar is in sp, so 40 is expected as 40 times scaledDensity in pixels; at a
        // scaledDensity of 1.5 that is 60.
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        // The sticker is added as soon as OK is pressed, before the looper runs.
        assertEquals(before + 1, rlMain.getChildCount());
        // Idling lets the new view be laid out, so it has a size to draw at.
        shadowOf(Looper.getMainLooper()).idle();
        // The new sticker is the last child, at the old child count.
        View sticker = rlMain.getChildAt(before);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        int inColor = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                inColor += drawn.getPixel(x, y) == color ? 1 : 0;
            }
        }
        // Only pixels exactly in the chosen colour count, and more than 20 of them shows that the
        // text's strokes took that colour, not just a stray pixel.
        assertTrue(inColor > 20);
    }

    @Test
    public void emptyTextIsRefusedAndCancelAddsNothing() {
        EditFrameActivity editor = Editor.open();
        ViewGroup rlMain = editor.findViewById(R.id.rlMain);
        int before = rlMain.getChildCount();
        Dialog dialog = openDialog(editor);

        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.llcancelbutton).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must leave rlMain with the same children it had before.
        assertEquals(before, rlMain.getChildCount());
    }
}
