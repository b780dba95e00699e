/*
 * Click handler for the purchase screen's two buttons, told apart by mode.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import typing.test.typing.quiz.typing.practice.AdsIntegration.PurchaseActivity;
import typing.test.typing.quiz.typing.practice.MainActivity;

/**
 * Mode 0 (Buy) starts the purchase of premium; the answer reaches onPurchasesUpdated. Mode 1
 * (Continue) opens the home screen.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;
    public final int mode;

    public PurchaseClickListener(PurchaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Launches the billing flow for the single premium product id held by the
                // activity.
                activity.billingClient.launchBillingFlow(activity, activity.PREMIUM_PRODUCT_ID);
                break;
            default:
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes the purchase screen, so Back from the home screen does not
                // return to it.
                activity.finish();
                break;
        }
    }
}
