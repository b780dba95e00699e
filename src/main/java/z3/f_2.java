package z3;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds the licences dialog's content and, while it is shown, the dialog itself.
 */
public final class f_2 {
    // The dialog theme: 0 takes the activity's own.
    public static final int a = 0;
    public final Context context;
    public final String html;
    public final String title;
    public final String close;
    public AlertDialog dialog;

    public f_2(Context context, String html, String title, String close) {
        this.context = context;
        this.html = html;
        this.title = title;
        this.close = close;
    }
}
