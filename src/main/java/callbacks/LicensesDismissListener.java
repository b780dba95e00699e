/*
 * Dismiss listener that pairs with LicensesShowListener on the same holder.
 */
package callbacks;

import android.content.DialogInterface;

/**
 * Clears the holder's dialog once it is dismissed.
 */
public final class LicensesDismissListener implements DialogInterface.OnDismissListener {
    public final LicensesDialogHolder holder;

    public LicensesDismissListener(LicensesDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropping the reference lets the holder tell that no dialog is showing.
        holder.dialog = null;
    }
}
