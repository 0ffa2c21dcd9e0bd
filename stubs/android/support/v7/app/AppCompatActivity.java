package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the app-compat activity: a platform Activity whose getSupportActionBar() gives its
 * action bar.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
