package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the app-compat activity: a platform Activity whose g() gives its action bar.
 */
public class c extends Activity {

    public a g() {
        return new a(getActionBar());
    }
}
