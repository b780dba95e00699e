// Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package billing;

public final class AcknowledgeParams {
    public final int version;
    public String purchaseToken;

    public AcknowledgeParams(int version) {
        this.version = version;
    }
}
