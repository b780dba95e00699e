// Stand-in for Play Billing's client (BillingClientImpl), whose internals PurchaseActivity
// inlines. There is no Play Store here: the connection ends in billing-unavailable, queries
// return no purchase and a purchase flow answers not paid. It opens no connection.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.b0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PlayBillingConnection {
    public final Context context;
    public final PurchaseUpdateListener purchaseUpdateListener;
    public final b0_2 logger = new b0_2();
    public final b0_2 broadcastManager = new b0_2();
    public final String libraryVersion = "stand-in";
    public int connectionState;
    public boolean apiSupported;
    public BillingServiceConnection serviceConnection;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    public PlayBillingConnection(Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.purchaseUpdateListener = listener;
        PurchasesReceiver receiver = new PurchasesReceiver(listener);
        receiver.manager = broadcastManager;
        broadcastManager.f = receiver;
        broadcastManager.e_3 = context;
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    public BillingResponse getFailureResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.BILLING_UNAVAILABLE;
    }

    /** Runs the call in the background; onTimeout runs on the handler if it is not done in time. */
    public Future<?> runAsync(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(call);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** Starts a purchase of the product: the answer, not paid, goes to the purchase listener. */
    public BillingResponse launchBillingFlow(Activity activity, String productId) {
        // No purchase screen opens: the answer is billing-unavailable when connected and
        // service-disconnected otherwise, unlike Play Billing's launchBillingFlow, which shows the
        // Play Store purchase flow.
        BillingResponse result = isReady() ? BillingResponses.BILLING_UNAVAILABLE : BillingResponses.SERVICE_DISCONNECTED;
        callbackHandler.post(() -> purchaseUpdateListener.onPurchasesUpdated(result, null));
        return result;
    }
}
