// Stand-in for Play Billing's listener types: setup finished, acknowledge result, purchases
// queried.
package billing;

import java.util.List;

public interface BillingListener {
    void onBillingSetupFinished(BillingResponse result);

    void onBillingResult(BillingResponse result);

    void onPurchasesQueried(List purchases);
}
