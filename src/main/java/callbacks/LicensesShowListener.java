/*
 * Show listener that records the dialog in the shared holder.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Keeps the shown licences dialog in its holder.
 */
public final class LicensesShowListener implements DialogInterface.OnShowListener {
    public final LicensesDialogHolder holder;
    public final AlertDialog dialog;

    public LicensesShowListener(LicensesDialogHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // The dialog given at construction is stored, not the interface passed to onShow, so the
        // holder keeps the AlertDialog type.
        holder.dialog = dialog;
    }
}
