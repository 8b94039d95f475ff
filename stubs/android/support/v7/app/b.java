// Stand-in for the support library's AlertDialog (shrunk name b, builder a_2): hands on to the framework AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b {
    private final AlertDialog dialog;

    b(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_2 b(View view) {
            builder.setView(view);
            return this;
        }

        public a_2 b(String message) {
            builder.setMessage(message);
            return this;
        }

        public a_2 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public a_2 a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a_2 b(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public b b() {
            return new b(builder.create());
        }
    }
}
