package android.support.v4.b;

import android.content.Context;

/**
 * Stand-in for the support library's resource lookup.
 */
public class a_2 {

    /** The colour that a colour resource id names. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
