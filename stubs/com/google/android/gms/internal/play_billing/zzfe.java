// Stand-in for the builder of Play Billing's internal log event.
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private int operation;

    public zzfe zzj(int operation) {
        this.operation = operation;
        return this;
    }

    public Object zzc() {
        return new zzff(operation);
    }
}
