// Stand-in for the support library's FragmentPagerAdapter: the pages and the manager that shows them.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public FragmentManager getFragmentManager() {
        return manager;
    }
}
