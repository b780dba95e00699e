// Stand-in for Play Billing's receiver of purchase broadcasts. It passes on the response code of
// a broadcast; it never carries a purchase.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.b0_2;

public final class PurchasesReceiver extends BroadcastReceiver {
    public final PurchaseUpdateListener listener;
    public b0_2 manager;
    public boolean registered;

    public PurchasesReceiver(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("RESPONSE_CODE", BillingResponses.BILLING_UNAVAILABLE.responseCode);
        // Always passes null purchases, where Play Billing's receiver reads the purchases from the
        // broadcast.
        listener.onPurchasesUpdated(new BillingResponse(code, ""), null);
    }
}
