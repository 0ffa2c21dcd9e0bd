/*
 * Checks how the editor opens and how back navigation unwinds its panels. The first test goes
 * through the launcher intent, then through the Drawable and dir extras. The second opens every
 * panel at once and checks that back and the up button close one panel per press before the
 * activity finishes.
 */
package com.fenrolia.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import com.forest.dual.photo.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void launcherOpensTheEditorWithFrameAndPlaceholders() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry must resolve to the editor itself.
        assertEquals(EditFrameActivity.class.getName(), launch.getComponent().getClassName());
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, launch).setup().get();

        // Without extras, the editor shows frame f3 with the side-by-side pair of placeholders.
        assertEquals(R.drawable.f3, shadowOf(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ivaad1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ivadd2).getVisibility());
        ActionBar bar = editor.getSupportActionBar();
        assertEquals("Photo Frame", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(shadowOf(editor).getOptionsMenu().findItem(R.id.save));

        // dir "tb" picks the top/bottom layout: slot one's top placeholder and slot two's bottom
        // one show, and the side ones hide.
        Intent tb = new Intent(context, EditFrameActivity.class).putExtra("Drawable", R.drawable.f10).putExtra("dir", "tb");
        editor = Robolectric.buildActivity(EditFrameActivity.class, tb).setup().get();
        assertEquals(R.drawable.f10, shadowOf(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ivaadTop1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ivaddBottom2).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ivaad1).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ivadd2).getVisibility());
    }

    @Test
    public void backClosesOnePanelAtATimeThenLeaves() {
        EditFrameActivity editor = Editor.open();
        // The panels are listed in the order back closes them. A press that hid more than one
        // would fail the next iteration's VISIBLE check.
        int[] panels = {R.id.seekBar1, R.id.scrollEffects, R.id.ll_bottomview, R.id.mRecycleview};
        for (int panel : panels) {
            editor.findViewById(panel).setVisibility(View.VISIBLE);
        }
        for (int panel : panels) {
            assertEquals(View.VISIBLE, editor.findViewById(panel).getVisibility());
            editor.onBackPressed();
            assertEquals(View.GONE, editor.findViewById(panel).getVisibility());
        }
        // Four presses only closed panels; none of them left the activity.
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.ivEffeccts).performClick();
        // The up button acts like back: the first press closes the open effects panel, and only
        // the next press finishes the activity.
        editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.GONE, editor.findViewById(R.id.scrollEffects).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(editor.isFinishing());
    }
}
