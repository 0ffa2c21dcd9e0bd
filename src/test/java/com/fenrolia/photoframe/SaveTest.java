/*
 * Robolectric tests of the editor's save menu item. The test applies two photos, a brightness
 * change, a frame and a sticker, then saves. The save must write one file into Utils.FOLDER_NAME
 * on external storage that matches rlMain, drawn, pixel for pixel. It must also broadcast a media
 * scan for that file and start an activity that SaveActivity can open to show the same picture. A
 * second save adds a second file. When a plain file blocks the folder, the save shows a toast and
 * neither broadcasts nor starts anything.
 */
package com.fenrolia.photoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.fenrolia.photoframe.utils.Utils;
import com.forest.dual.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * Copies every pixel row by row, with the width as stride, so two arrays compare equal only if
     * both bitmaps have the same size and the same pixels.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void saveWritesTheEditorAsShownAndOpensTheResult() throws Exception {
        EditFrameActivity editor = Editor.open();
        Editor.fill(editor, R.id.ivPhto, Editor.photo("p.png", 80, 60, Color.RED, Color.BLUE));
        Editor.fill(editor, R.id.ivPhto2, Editor.photo("q.png", 80, 60, Color.GRAY, Color.GRAY));
        // seekBar1 is set to 60 after the brightness tool opens, and the saved picture must then
        // match whatever the editor shows for that value.
        editor.findViewById(R.id.ivBraightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(60);
        editor.findViewById(R.id.ivFrameSelect).performClick();
        Editor.item(editor, R.id.mRecycleview, 9).performClick();
        editor.findViewById(R.id.ivSticker).performClick();
        Editor.item(editor, R.id.rv_sticker, 0).performClick();
        // Runs the work that the clicks above posted to the main thread, so the screen is settled
        // before the save draws it.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(editor).clickMenuItem(R.id.save);
        // After a save, the bottom view is expected to be hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.ll_bottomview).getVisibility());
        File folder = new File(Environment.getExternalStorageDirectory(), Utils.FOLDER_NAME);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(Utils.FOLDER_NAME));
        View rlMain = editor.findViewById(R.id.rlMain);
        // rlMain is drawn again at its laid-out size, so the file must hold the editor exactly as
        // shown, with nothing added or lost.
        Bitmap shown = Bitmap.createBitmap(rlMain.getWidth(), rlMain.getHeight(), Bitmap.Config.ARGB_8888);
        rlMain.draw(new Canvas(shown));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertArrayEquals(pixels(shown), pixels(picture));
        // Green is the colour the assertion message ties to the sticker's resize handle, and not
        // one pixel of it may reach the saved picture.
        for (int pixel : pixels(picture)) {
            assertNotEquals("the sticker's resize handle", Color.GREEN, pixel);
        }

        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, so earlier ones sent by the editor do not matter.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        Intent result = shadowOf(editor).getNextStartedActivity();
        // The result intent carries the saved path and a Gallery value of No, under these keys as
        // they stand.
        assertEquals(saved[0].getPath(), result.getStringExtra("filepath123"));
        assertEquals("No", result.getStringExtra("Gallery"));
        // SaveActivity is built from that same intent, and what it shows in ivSaved must equal the
        // saved file.
        SaveActivity saveActivity = Robolectric.buildActivity(SaveActivity.class, result).setup().get();
        Bitmap onScreen = Editor.shown(saveActivity.findViewById(R.id.ivSaved));
        assertArrayEquals(pixels(picture), pixels(onScreen));

        // A second save must add a new file rather than overwrite the first; otherwise the count
        // below would stay at 1.
        Thread.sleep(2);
        shadowOf(editor).clickMenuItem(R.id.save);
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void aFailedSaveOpensNoResult() throws Exception {
        EditFrameActivity editor = Editor.open();
        // A plain file is made where the folder belongs, so the folder cannot be created and the
        // save must fail.
        new File(Environment.getExternalStorageDirectory(), Utils.FOLDER_NAME).createNewFile();

        shadowOf(editor).clickMenuItem(R.id.save);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save must not announce any file to the media scanner.
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
