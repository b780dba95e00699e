// Stand-in for the Play Billing timeout callback that the shrinker moved here: mode 12 tells the
// acknowledge listener, mode 13 the purchases query listener, that the service did not answer.
package androidx.appcompat.widget;

import billing.BillingListener;
import billing.BillingResponses;
import billing.PlayBillingConnection;

import java.util.Collections;

public final class j_2 implements Runnable {
    public final PlayBillingConnection client;
    public final BillingListener listener;
    public final int mode;

    public j_2(PlayBillingConnection client, BillingListener listener, int mode) {
        this.client = client;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        client.logger.k("timeout " + mode);
        if (mode == 12) {
            listener.onBillingResult(BillingResponses.SERVICE_TIMEOUT);
        } else {
            listener.onPurchasesQueried(Collections.emptyList());
        }
    }
}
