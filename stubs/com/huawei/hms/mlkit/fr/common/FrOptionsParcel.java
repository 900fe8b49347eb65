package com.huawei.hms.mlkit.fr.common;

import android.os.Bundle;

/**
 * Stand-in for the recognition module's options parcel: the caller's application details and
 * service name, sent with every request.
 */
public class FrOptionsParcel {
    private final Bundle bundle;

    public FrOptionsParcel(Bundle bundle) {
        this.bundle = bundle;
    }
}
