// Stand-in for the User Messaging Platform's consent request builder (not served by any
// registry): it only carries the settings that the splash screen gives.
package consentbuilder;

public class ConsentRequestBuilder {
    public boolean tagForUnderAgeOfConsent;
}
