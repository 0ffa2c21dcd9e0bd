package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's linear layout manager: it tells RecyclerView the direction
 * of its row. Every caller lays out in order, so reverseLayout is not kept.
 */
public class LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
