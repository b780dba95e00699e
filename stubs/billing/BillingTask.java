// Stand-in for Play Billing's background calls to the billing service: mode 1 acknowledges a
// purchase, mode 3 queries the owned purchases. The stand-in service answers unpaid: the
// acknowledgement is refused and no purchase is owned.
package billing;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class BillingTask implements Callable<Void> {
    public final PlayBillingConnection client;
    public final Object request;
    public final BillingListener listener;
    public final int mode;

    public BillingTask(PlayBillingConnection client, Object request, BillingListener listener, int mode) {
        this.client = client;
        this.request = request;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Void call() {
        // Answers without reaching any service, where Play Billing sends the request to the Play
        // Store's billing service.
        if (mode == 1) {
            client.getCallbackHandler().post(() -> listener.onBillingResult(BillingResponses.BILLING_UNAVAILABLE));
        } else {
            client.getCallbackHandler().post(() -> listener.onPurchasesQueried(Collections.emptyList()));
        }
        return null;
    }
}
