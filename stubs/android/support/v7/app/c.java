// Stand-in for the support library's AppCompatActivity (shrunk name c): hands on to the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public class c extends Activity {

    /** setSupportActionBar: the theme must have no window action bar, as with the framework call. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public a g() {
        return new a(getActionBar());
    }
}
