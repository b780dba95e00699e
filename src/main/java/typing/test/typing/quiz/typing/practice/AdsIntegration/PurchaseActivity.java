/*
 * Shows the premium purchase screen, opens a Play Billing connection when created, asks for
 * existing in-app purchases, and reacts to purchase updates by acknowledging new purchases or
 * unlocking premium. onCreate builds a PlayBillingConnection with this activity as its
 * PurchaseUpdateListener, so the billing layer calls onPurchasesUpdated on it later.
 * PurchaseCallbacks objects built around this activity receive the asynchronous results of
 * connecting, acknowledging and querying. Premium status is kept in the "isPremium_const" shared
 * preferences and mirrored in the static AppConfig ad flags. unlockPremium also changes views, so
 * it relies on onCreate having bound them first.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.b0_2;

import androidx.appcompat.app.AppCompatActivity;

import billing.AcknowledgeParams;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.BillingServiceConnection;
import billing.BillingTask;
import billing.PlayBillingConnection;
import billing.PurchaseUpdateListener;
import billing.PurchasesReceiver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzu;

import config.AppConfig;

import java.util.List;

import listeners.PurchaseCallbacks;
import listeners.PurchaseClickListener;

import org.json.JSONObject;

import typing.test.typing.quiz.typing.practice.R;

import util.AdHelper;

public class PurchaseActivity extends AppCompatActivity implements PurchaseUpdateListener {
    public Button continueButton, buyNowButton;
    /**
     * A purchase that is already acknowledged unlocks premium only when the list returned by its
     * a() contains this exact id.
     */
    public final String PREMIUM_PRODUCT_ID = "typing.test.typing.quiz.premium";

    /**
     * Assigned in onCreate and read again by onPurchasesUpdated to send acknowledgements, so
     * purchase handling relies on onCreate having run.
     */
    public PlayBillingConnection billingClient;
    public LinearLayout buyLayout;

    /**
     * On OK, each purchased item is either acknowledged, if it is not acknowledged yet, or checked
     * for the premium id. ITEM_ALREADY_OWNED unlocks premium without looking at the list.
     * USER_CANCELED and every other response code change nothing. Because ITEM_ALREADY_OWNED is
     * the last case, it needs no break.
     */
    @Override
    public void onPurchasesUpdated(BillingResponse billingResponseCode, List list) {
        int responseCode = billingResponseCode.responseCode;

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // An OK response with a null list returns before any purchase is touched.
                if (list == null) {
                    return;
                }

                List<Purchase> purchases = (List<Purchase>) list;
                for (Purchase purchase : purchases) {

                    // Any state other than 4 counts as purchased, 4 as pending
                    int purchaseState = purchase.c.optInt("purchaseState", 1) != 4
                            ? Purchase.PurchaseState.PURCHASED
                            : Purchase.PurchaseState.PENDING;

                    // Only PURCHASED does any work; pending purchases are neither acknowledged nor
                    // unlocked in this pass.
                    switch (purchaseState) {
                        case Purchase.PurchaseState.PURCHASED:
                            PurchaseCallbacks acknowledgePurchaseResponseListener = new PurchaseCallbacks(this);

                            JSONObject jsonObject = purchase.c;

                            // "acknowledged" defaults to true when the key is missing. A purchase
                            // without that field therefore skips acknowledgement and goes straight
                            // to the premium check.
                            if (!jsonObject.optBoolean("acknowledged", true)) {
                                PlayBillingConnection client = billingClient;

                                // "token" is preferred and "purchaseToken" is the fallback; when
                                // both keys are missing, optString yields an empty string, which
                                // the empty-token branch below reports as INVALID_PURCHASE_TOKEN.
                                String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));

                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                final AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams(1);
                                acknowledgePurchaseParams.purchaseToken = token;

                                // The checks run in a fixed order: client not ready, empty token,
                                // API not supported, then scheduling. Each failing check logs an
                                // event through the logger and passes its BillingResponse straight
                                // to acknowledgePurchaseResponseListener.onBillingResult.
                                if (!client.isReady()) {
                                    b0_2 logger = client.logger;
                                    BillingResponse result = BillingResponses.SERVICE_DISCONNECTED;

                                    logger.k(AppConfig.buildLogEvent(2, 3, result));
                                    acknowledgePurchaseResponseListener.onBillingResult(result);
                                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                                    zzb.zzj("BillingClient", "Please provide a valid purchase token.");
                                    b0_2 logger = client.logger;
                                    BillingResponse result = BillingResponses.INVALID_PURCHASE_TOKEN;

                                    logger.k(AppConfig.buildLogEvent(26, 3, result));
                                    acknowledgePurchaseResponseListener.onBillingResult(result);
                                } else if (!client.apiSupported) {
                                    b0_2 logger = client.logger;
                                    BillingResponse result = BillingResponses.FEATURE_NOT_SUPPORTED;

                                    logger.k(AppConfig.buildLogEvent(27, 3, result));
                                    acknowledgePurchaseResponseListener.onBillingResult(result);
                                } else if (client.runAsync(new BillingTask(client, acknowledgePurchaseParams, acknowledgePurchaseResponseListener, 1), 30000L, new androidx.appcompat.widget.j_2(client, acknowledgePurchaseResponseListener, 12), client.getCallbackHandler()) == null) {
                                    BillingResponse result2 = client.getFailureResult();
                                    client.logger.k(AppConfig.buildLogEvent(25, 3, result2));
                                    acknowledgePurchaseResponseListener.onBillingResult(result2);
                                }
                            } else if (purchase.a().contains(PREMIUM_PRODUCT_ID)) {
                                unlockPremium();
                            }
                            break;
                        case Purchase.PurchaseState.PENDING:
                            break;
                    }
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                unlockPremium();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back press opens ExitScreen and does not finish this
        // activity.
        startActivity(new Intent(this, ExitScreen.class));
    }

    /**
     * Persists premium, turns off all three ad flags for the rest of this process, and switches
     * the screen to its unlocked state. It touches views, so it must run on the main thread after
     * onCreate has bound buyLayout and continueButton.
     */
    public void unlockPremium() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("isPremium_const", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isPremium", true);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // later reads in this process already see true.
        edit.apply();

        AppConfig.showInterstitial = false;
        AppConfig.showBanner = false;
        AppConfig.showNative = false;

        // INVISIBLE keeps the layout's space, so the rest of the screen does not shift.
        buyLayout.setVisibility(View.INVISIBLE);
        continueButton.setText("Get Start");
    }

    /**
     * Binds the views, starts the billing connection, queries existing in-app purchases, shows the
     * unlocked state if premium is already stored, and then attaches the click listeners. The
     * connect attempt and the purchase query run in that order on the same client.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        continueButton = findViewById(R.id.btnContinue);
        buyNowButton = findViewById(R.id.btnBuyNow);
        buyLayout = findViewById(R.id.llBuy);

        // The activity is passed both as the Context and as the PurchaseUpdateListener, which is
        // how purchase updates reach onPurchasesUpdated.
        PlayBillingConnection client = new PlayBillingConnection(this, this);

        billingClient = client;

        PurchaseCallbacks startConnectionlistener = new PurchaseCallbacks(this);

        Context context;

        // As the log messages show, connectionState 1 means a connection is already in progress
        // and 3 means the client is closed. A ready client only logs and keeps its connection; any
        // other state starts a new connection.
        if (client.isReady()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            b0_2 logger = client.logger;
            zzfe builder = zzff.zzv();
            builder.zzj(6);
            logger.l((zzff) builder.zzc());

            BillingResponse result = BillingResponses.OK;

        } else if (client.connectionState == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            b0_2 logger2 = client.logger;
            BillingResponse result2 = BillingResponses.ALREADY_CONNECTING;

            logger2.k(AppConfig.buildLogEvent(37, 6, result2));

        } else if (client.connectionState == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            b0_2 logger3 = client.logger;
            BillingResponse result3 = BillingResponses.SERVICE_DISCONNECTED;

            logger3.k(AppConfig.buildLogEvent(38, 6, result3));

        } else {
            // Set to connecting before any setup starts. Each failure path below puts it back to
            // 0, so a later call can try again.
            client.connectionState = 1;
            b0_2 broadcastManager = client.broadcastManager;

            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");

            PurchasesReceiver receiver = (PurchasesReceiver) broadcastManager.f;
            context = (Context) broadcastManager.e_3;

            // The registered flag keeps the same receiver from being registered twice when a new
            // connection is started.
            if (!receiver.registered) {
                int sdkInt = Build.VERSION.SDK_INT;
                b0_2 receiverManager = receiver.manager;

                // On API 33 and above, registration goes through a_2.w with the same receiver and
                // filter; older versions call registerReceiver directly.
                if (sdkInt >= 33) {
                    com.google.android.gms.internal.ads.a_2.w(context, (PurchasesReceiver) receiverManager.f, intentFilter);
                } else {
                    context.registerReceiver((PurchasesReceiver) receiverManager.f, intentFilter);
                }

                receiver.registered = true;
            }

            zzb.zzi("BillingClient", "Starting in-app billing setup.");
            // The outcome of binding goes through this connection object, which is given
            // startConnectionlistener.
            client.serviceConnection = new BillingServiceConnection(client, startConnectionlistener);

            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");

            // Binding goes ahead only when the first resolved service belongs to
            // com.android.vending and has a class name. Every other case resets the state to 0 and
            // logs BILLING_UNAVAILABLE.
            List<ResolveInfo> queryIntentServices = client.context.getPackageManager().queryIntentServices(intent, 0);

            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;

                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;

                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.libraryVersion);

                        // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the bind was
                        // refused, and the client goes back to state 0.
                        if (client.context.bindService(intent2, client.serviceConnection, 1)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.");
                        } else {
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                            client.connectionState = 0;
                            zzb.zzi("BillingClient", "Billing service unavailable on device.");
                            b0_2 logger5 = client.logger;
                            BillingResponse result5 = BillingResponses.BILLING_UNAVAILABLE;

                            logger5.k(AppConfig.buildLogEvent(39, 6, result5));
                        }
                    } else {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                        client.connectionState = 0;
                        zzb.zzi("BillingClient", "Billing service unavailable on device.");
                        b0_2 logger6 = client.logger;
                        BillingResponse result6 = BillingResponses.BILLING_UNAVAILABLE;

                        logger6.k(AppConfig.buildLogEvent(40, 6, result6));
                    }
                } else {
                    client.connectionState = 0;
                    zzb.zzi("BillingClient", "Billing service unavailable on device.");
                    b0_2 logger7 = client.logger;
                    BillingResponse result7 = BillingResponses.BILLING_UNAVAILABLE;

                    logger7.k(AppConfig.buildLogEvent(1, 6, result7));
                }
            } else {
                client.connectionState = 0;
                zzb.zzi("BillingClient", "Billing service unavailable on device.");
                b0_2 logger8 = client.logger;
                BillingResponse result8 = BillingResponses.BILLING_UNAVAILABLE;

                logger8.k(AppConfig.buildLogEvent(41, 6, result8));
            }
        }

        // The purchase query is issued straight after the connect call on the same client. If the
        // client is not ready at that moment, SERVICE_DISCONNECTED is logged and
        // onPurchasesQueried receives zzu.zzk() instead of query results.
        PlayBillingConnection client2 = billingClient;
        PurchaseCallbacks listener = new PurchaseCallbacks(this);

        if (!client2.isReady()) {
            b0_2 logger3 = client2.logger;
            BillingResponse result = BillingResponses.SERVICE_DISCONNECTED;

            logger3.k(AppConfig.buildLogEvent(2, 9, result));

            listener.onPurchasesQueried(zzu.zzk());

        } else if (TextUtils.isEmpty("inapp")) {
            zzb.zzj("BillingClient", "Please provide a valid product type.");
            b0_2 logger2 = client2.logger;

            BillingResponse result2 = BillingResponses.INVALID_PRODUCT_TYPE;

            logger2.k(AppConfig.buildLogEvent(50, 9, result2));
            listener.onPurchasesQueried(zzu.zzk());

        } else if (client2.runAsync(new BillingTask(client2, "inapp", listener, 3), 30000L, new androidx.appcompat.widget.j_2(client2, listener, 13), client2.getCallbackHandler()) == null) {
            BillingResponse result3 = client2.getFailureResult();
            client2.logger.k(AppConfig.buildLogEvent(25, 9, result3));
            listener.onPurchasesQueried(zzu.zzk());
        }

        // Premium stored by an earlier run updates the screen right away, whatever the billing
        // query later reports.
        if (AdHelper.isPremium(this)) {
            buyLayout.setVisibility(View.INVISIBLE);
            continueButton.setText("Get Start");
        }

        // One PurchaseClickListener class serves both buttons; the int argument, 0 for buy and 1
        // for continue, selects which action it performs.
        buyNowButton.setOnClickListener(new PurchaseClickListener(this, 0));
        continueButton.setOnClickListener(new PurchaseClickListener(this, 1));
    }
}
