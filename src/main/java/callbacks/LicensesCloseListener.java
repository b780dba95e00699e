/*
 * Button handler that only dismisses the dialog it belongs to; the dismissal then reaches any
 * dismiss listener set on that dialog.
 */
package callbacks;

import android.content.DialogInterface;

/**
 * The licences dialog's Close button.
 */
public final class LicensesCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
