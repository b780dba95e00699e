// Stand-in for the User Messaging Platform's entry point: zza(context).zzb() gives the consent
// information of the app.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzc {
    private static final zzc INSTANCE = new zzc();
    private final zzl consentInformation = new zzl();

    private zzc() {
    }

    public static zzc zza(Context context) {
        return INSTANCE;
    }

    public zzl zzb() {
        return consentInformation;
    }
}
