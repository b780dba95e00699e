// Stand-in for the User Messaging Platform's consent request parameters.
package consentparams;

import consentbuilder.ConsentRequestBuilder;

public class ConsentRequestParams {
    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParams(ConsentRequestBuilder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
