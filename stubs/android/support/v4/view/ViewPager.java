// Stand-in for the support library's ViewPager: a FrameLayout whose content is the current page's fragment.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    /**
     * Replaces the shown fragment with the page's. The replaced fragment is removed for good and
     * reset by the framework, so the adapter can hand the same instance back later.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        adapter.getFragmentManager().beginTransaction()
                .replace(getId(), adapter.getItem(currentItem))
                .commitNow();
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
