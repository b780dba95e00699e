package z3;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Keeps the shown licences dialog in its holder.
 */
public final class d_2 implements DialogInterface.OnShowListener {
    public final f_2 holder;
    public final AlertDialog dialog;

    public d_2(f_2 holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shown) {
        holder.dialog = dialog;
    }
}
