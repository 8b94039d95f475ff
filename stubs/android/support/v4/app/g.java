// Stand-in for the support library's Fragment as the app's fragments see it (shrunk name g): maps the shrunk names to the framework Fragment's.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        e();
    }

    @Override
    public void onResume() {
        super.onResume();
        u();
    }

    @Override
    public void onPause() {
        super.onPause();
        v();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        w();
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onStart. */
    public void e() {
    }

    /** onResume. */
    public void u() {
    }

    /** onPause. */
    public void v() {
    }

    /** onDestroy. */
    public void w() {
    }

    public Context j() {
        return getContext();
    }

    public Activity l() {
        return getActivity();
    }

    public Resources m() {
        return getResources();
    }

    public View t() {
        return getView();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public String a(int resId) {
        return getString(resId);
    }
}
