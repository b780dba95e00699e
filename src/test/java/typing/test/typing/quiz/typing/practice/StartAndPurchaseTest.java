/*
 * Robolectric tests of the splash and purchase screens. The splash is expected to fill AppConfig's
 * ad settings and count the first install once in the realtime database. It also shows one
 * interstitial, then opens the purchase screen, or home for a premium user. The purchase tests
 * call onPurchasesUpdated by hand with billing responses and Purchase objects built from JSON, and
 * read the result through AdHelper.isPremium. premium() writes that same preference, which
 * HomeAndAdsTest uses to start as a premium user.
 */
package typing.test.typing.quiz.typing.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import billing.BillingResponse;
import billing.BillingResponses;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import config.AppConfig;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import typing.test.typing.quiz.typing.practice.AdsIntegration.DataModel;
import typing.test.typing.quiz.typing.practice.AdsIntegration.PurchaseActivity;
import typing.test.typing.quiz.typing.practice.AdsIntegration.SplashActivity;

import util.AdHelper;

/** The start through the splash screen, and the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndPurchaseTest {
    /**
     * Only purchases of this product id unlock premium; any other id leaves the flag unset.
     */
    static final String PREMIUM = "typing.test.typing.quiz.premium";

    @Before
    public void resetSettings() {
        // Same reset as in HomeAndAdsTest, since AppConfig's static fields would otherwise carry
        // settings from one test into the next.
        AppConfig.showBanner = AppConfig.showInterstitial = AppConfig.showNative = false;
        AppConfig.interstitialLimit = AppConfig.interstitialShownCount = 0;
    }

    static int storedInstallCount() {
        // A one-element array lets the anonymous listener write the result; -1 remains when no
        // record matches.
        int[] count = {-1};
        // Selects DemoStudio children whose appName equals TypingTest; with several matches the
        // last child read wins.
        FirebaseDatabase.getInstance().getReference().child("DemoStudio").orderByChild("appName").equalTo("TypingTest")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            count[0] = child.getValue(DataModel.Data.class).installCount;
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Read right after the listener is registered, so a stored count is returned only if the
        // snapshot was delivered before addListenerForSingleValueEvent returned; otherwise -1.
        return count[0];
    }

    static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashReadsSettingsCountsTheInstallOnceAndOpensThePurchaseScreen() {
        // Taken first so the checks are relative: before + 1 after the first start, unchanged
        // after the second.
        int before = storedInstallCount();
        SplashActivity splash = startSplash();

        assertEquals(PurchaseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppConfig.showBanner);
        assertTrue(AppConfig.showInterstitial);
        assertEquals(3, AppConfig.interstitialLimit);
        // The interstitial was shown once before the purchase screen.
        assertEquals(1, AppConfig.interstitialShownCount);
        assertEquals(before + 1, storedInstallCount());
        // The FirstTime preference, true by default, is false after the first start; the second
        // startSplash then leaves the count at before + 1.
        assertFalse(splash.getSharedPreferences("FirstTime", 0).getBoolean("FirstTime", true));

        startSplash();
        assertEquals(before + 1, storedInstallCount());
    }

    @Test
    public void splashOfAPremiumUserTurnsAdsOffAndOpensHome() {
        // Written before the splash is built, so the splash sees a premium user from its start.
        premium();
        SplashActivity splash = startSplash();

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.showBanner);
        // No interstitial is shown for a premium user, so the count stays at 0.
        assertEquals(0, AppConfig.interstitialShownCount);
    }

    static void premium() {
        // commit() writes synchronously, so the next read of the preference already sees true.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("isPremium_const", 0).edit().putBoolean("isPremium", true).commit();
    }

    static PurchaseActivity purchaseScreen() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void buyStaysUnpaidAndContinueOpensHome() {
        PurchaseActivity activity = purchaseScreen();
        // Connection state 0 is BillingClient's DISCONNECTED: after setup here the client is not
        // connected.
        assertEquals(0, activity.billingClient.connectionState);

        activity.buyNowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdHelper.isPremium(activity));
        // Buy cannot complete while disconnected, so the flag stays false and the buy layout stays
        // visible.
        assertEquals(View.VISIBLE, activity.buyLayout.getVisibility());

        activity.continueButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPurchasedOrOwnedPremiumUnlocks() throws Exception {
        PurchaseActivity activity = purchaseScreen();
        BillingResponse ok = BillingResponses.OK;

        // A premium purchase with purchaseState 4 must not unlock; the one with state 0 further
        // down does.
        activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"productId\":\"" + PREMIUM + "\",\"purchaseState\":4}")));
        // A cancelled response with a null list is handled without unlocking.
        activity.onPurchasesUpdated(new BillingResponse(BillingClient.BillingResponseCode.USER_CANCELED, ""), null);
        // Not yet acknowledged, and billing is disconnected: the acknowledgement fails.
        activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"productId\":\"" + PREMIUM + "\",\"acknowledged\":false,\"purchaseToken\":\"t\"}")));
        // A purchase of another product is ignored.
        activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"productId\":\"other\"}")));
        // Drains anything posted by the failed acknowledgement before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdHelper.isPremium(activity));

        activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"productId\":\"" + PREMIUM + "\",\"purchaseState\":0}")));
        // The flag is set without draining the looper, so the unlock happens inside the call.
        assertTrue(AdHelper.isPremium(activity));
        assertEquals(View.INVISIBLE, activity.buyLayout.getVisibility());
        assertEquals("Get Start", activity.continueButton.getText().toString());
        // The unlock also hides the buy layout, relabels the continue button and turns banners off
        // in AppConfig.
        assertFalse(AppConfig.showBanner);
    }

    @Test
    public void anItemAlreadyOwnedUnlocks() {
        PurchaseActivity activity = purchaseScreen();
        // ITEM_ALREADY_OWNED unlocks even with a null purchase list, so no Purchase object is
        // needed.
        activity.onPurchasesUpdated(new BillingResponse(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, ""), null);
        assertTrue(AdHelper.isPremium(activity));
    }
}
