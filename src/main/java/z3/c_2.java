package z3;

import android.content.DialogInterface;

/**
 * Clears the holder's dialog once it is dismissed.
 */
public final class c_2 implements DialogInterface.OnDismissListener {
    public final f_2 holder;

    public c_2(f_2 holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.dialog = null;
    }
}
