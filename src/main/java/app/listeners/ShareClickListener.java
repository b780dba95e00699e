/*
 * Sends the given text as plain text to an app that accepts ACTION_SEND, which the user picks from
 * a system chooser titled "Share Via".
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Mode 2: DetailRecordActivity's Share sends the record's text through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String text;
    public final int mode;

    public ShareClickListener(Activity activity, String text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser shows the picker every time instead of going straight
        // to a default app.
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
