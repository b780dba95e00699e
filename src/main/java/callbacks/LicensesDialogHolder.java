/*
 * Plain holder shared by the show and dismiss listeners.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds the licences dialog's content and, while it is shown, the dialog itself.
 */
public final class LicensesDialogHolder {
    public final Context context;
    public final String html;
    public final String title;
    public final String close;
    /**
     * Set by LicensesShowListener and cleared by LicensesDismissListener, so it is non-null only
     * while the dialog is on screen.
     */
    public AlertDialog dialog;

    public LicensesDialogHolder(Context context, String html, String title, String close) {
        this.context = context;
        this.html = html;
        this.title = title;
        this.close = close;
    }
}
