// Stand-in for the User Messaging Platform's entry point: zza(context).zzb() gives the consent
// information of the app.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzc {
    private static zzl consentInformation;

    private zzc() {
    }

    public static synchronized zzc zza(Context context) {
        if (consentInformation == null) {
            consentInformation = new zzl();
        }
        return new zzc();
    }

    public zzl zzb() {
        return consentInformation;
    }
}
