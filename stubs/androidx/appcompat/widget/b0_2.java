// Stand-in for the Play Billing helper that the shrinker moved here: the billing logger, and the
// holder of the purchases receiver (f) and its context (e_3).
package androidx.appcompat.widget;

import android.util.Log;

public final class b0_2 {
    public Object f;
    public Object e_3;

    public void k(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }

    public void l(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }
}
