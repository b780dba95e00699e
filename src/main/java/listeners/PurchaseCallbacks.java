/*
 * Billing listener of the purchase screen that reacts to three results: setup finished,
 * acknowledgement finished and owned purchases queried. Every unlock is posted to the UI thread,
 * because these answers may arrive on another thread.
 */
package listeners;

import billing.BillingListener;
import billing.BillingResponse;
import billing.BillingTask;
import billing.PlayBillingConnection;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import typing.test.typing.quiz.typing.practice.AdsIntegration.PurchaseActivity;

/**
 * The billing listeners of the purchase screen. Only an owned premium purchase, or a purchase
 * whose acknowledgement succeeded, unlocks premium.
 */
public final class PurchaseCallbacks implements BillingListener {
    public final PurchaseActivity activity;

    public PurchaseCallbacks(PurchaseActivity activity) {
        this.activity = activity;
    }

    /** Once connected, the owned purchases are queried again. */
    @Override
    public void onBillingSetupFinished(BillingResponse result) {
        // A failed setup queries nothing and unlocks nothing.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            PlayBillingConnection client = activity.billingClient;
            // The in-app purchases are queried asynchronously with a 30000 ms timeout, and the
            // connection's callback handler is passed along.
            client.runAsync(new BillingTask(client, "inapp", this, 3), 30000L,
                    new androidx.appcompat.widget.j_2(client, this, 13), client.getCallbackHandler());
        }
    }

    /** The acknowledgement of a purchase. */
    @Override
    public void onBillingResult(BillingResponse result) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread(activity::unlockPremium);
        }
    }

    @Override
    public void onPurchasesQueried(List purchases) {
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            // 4 is the pending state in the purchase's JSON, as PurchaseActivity reads it.
            if (purchase.c.optInt("purchaseState", 1) != 4 && purchase.a().contains(activity.PREMIUM_PRODUCT_ID)) {
                activity.runOnUiThread(activity::unlockPremium);
            }
        }
    }
}
