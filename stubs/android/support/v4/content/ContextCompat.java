package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's resource lookup.
 */
public class ContextCompat {

    /** The colour that a colour resource id names. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
