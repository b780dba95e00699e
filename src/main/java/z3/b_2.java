package z3;

import android.content.DialogInterface;

/**
 * The licences dialog's Close button.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
