package j;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in (stubs/) for AndroidX AppCompat's alert dialog, under the names this code was built
 * against: a_2 is the builder, a.i the dialog's view.
 */
public class h_2 extends AlertDialog {
    protected h_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        public h_2 a() {
            h_2 dialog = new h_2(a.context);
            dialog.setView(a.i);
            return dialog;
        }
    }

    public static class Params {
        final Context context;
        public View i;

        Params(Context context) {
            this.context = context;
        }
    }
}
