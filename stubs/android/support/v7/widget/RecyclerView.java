// Stand-in for the support library's RecyclerView: a vertical LinearLayout that shows every row at once.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Unlike the library, which binds only visible rows and recycles them, this stub creates and binds
 * a holder for every item at once, with no recycling or scrolling.
 */
public class RecyclerView extends LinearLayout {
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Creates, binds and adds a holder for every position. With more than one span the items go
     * into horizontal rows of equal-width cells.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        int spans = layoutManager == null ? 1 : layoutManager.spanCount;
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Always view type 0 here; the library asks the adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            if (spans <= 1) {
                addView(holder.itemView);
                continue;
            }
            if (position % spans == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
    }
}
