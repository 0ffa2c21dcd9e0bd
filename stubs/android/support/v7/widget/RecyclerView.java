package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's list view: it makes and binds a holder for every position
 * at once and lays their views out in one row that scrolls, across or down as the layout
 * manager's orientation says. A decoration sets the space around each item.
 */
public class RecyclerView extends FrameLayout {

    /** The adapter: a() the item count, a(parent, position) a new holder, a(holder, position) binds it. */
    public abstract static class a<VH extends w> {

        public abstract int a();

        public abstract VH a(ViewGroup parent, int position);

        public abstract void a(VH holder, int position);
    }

    /** Holds one item's view; e() is its position. */
    public abstract static class w {

        public final View itemView;
        int position;

        public w(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }

    /** Item decoration: a(offsets, item, list) sets the offsets around one item. */
    public abstract static class g {

        public abstract void a(Rect outRect, View view, RecyclerView parent);
    }

    private LinearLayout row;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        removeAllViews();
        row = new LinearLayout(getContext());
        row.setOrientation(layoutManager.orientation);
        FrameLayout scroller = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(row);
        addView(scroller);
    }

    public <VH extends w> void setAdapter(a<VH> adapter) {
        row.removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            VH holder = adapter.a(row, position);
            holder.position = position;
            adapter.a(holder, position);
            row.addView(holder.itemView);
        }
    }

    /** Adds the decoration's offsets to the margins of every item. */
    public void a(g decoration) {
        Rect offsets = new Rect();
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            decoration.a(offsets, item, this);
            MarginLayoutParams params = (MarginLayoutParams) item.getLayoutParams();
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                    params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            item.setLayoutParams(params);
        }
    }
}
