// Stand-in for Play Billing's connection to the Play Store's billing service. There is no Play
// Store here, so it is bound to nothing unless a service answers.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final PlayBillingConnection client;
    public final BillingListener listener;

    public BillingServiceConnection(PlayBillingConnection client, BillingListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 2;
        listener.onBillingSetupFinished(BillingResponses.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.connectionState = 0;
    }
}
