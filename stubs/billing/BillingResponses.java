// Stand-in for Play Billing's table of fixed results.
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/**
 * Fixed results: three share DEVELOPER_ERROR and the timeout reuses SERVICE_DISCONNECTED, so only
 * debugMessage tells them apart.
 */
public final class BillingResponses {
    public static final BillingResponse OK = new BillingResponse(BillingResponseCode.OK, "");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResponse INVALID_PURCHASE_TOKEN = new BillingResponse(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResponse FEATURE_NOT_SUPPORTED = new BillingResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support this feature.");
    public static final BillingResponse ALREADY_CONNECTING = new BillingResponse(BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final BillingResponse INVALID_PRODUCT_TYPE = new BillingResponse(BillingResponseCode.DEVELOPER_ERROR, "Invalid product type.");
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(BillingResponseCode.SERVICE_DISCONNECTED, "Timeout communicating with service.");

    private BillingResponses() {
    }
}
