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

    /** The adapter: the item count, a new holder for a view type, and binding a holder to a position. */
    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** Holds one item's view and its position. */
    public abstract static class ViewHolder {

        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Item decoration: getItemOffsets sets the offsets around one item. */
    public abstract static class ItemDecoration {

        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
    }

    /** The list's state, which this list does not keep. */
    public static class State {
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

    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        row.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(row, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            row.addView(holder.itemView);
        }
    }

    /** Adds the decoration's offsets to the margins of every item. */
    public void addItemDecoration(ItemDecoration decoration) {
        Rect offsets = new Rect();
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            decoration.getItemOffsets(offsets, item, this, new State());
            MarginLayoutParams params = (MarginLayoutParams) item.getLayoutParams();
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                    params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            item.setLayoutParams(params);
        }
    }
}
