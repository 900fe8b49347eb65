package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the ML SDK's application holder: it keeps the application context that the
 * analyzers and the recognition module work with.
 */
public class MLApplication {
    private static final MLApplication INSTANCE = new MLApplication();

    private Context appContext;

    private MLApplication() {
    }

    /**
     * Hands the SDK the application context; call it before any analyzer is made.
     */
    public static MLApplication initialize(Context context) {
        INSTANCE.appContext = context.getApplicationContext();
        return INSTANCE;
    }

    public static MLApplication getInstance() {
        if (INSTANCE.appContext == null) {
            throw new IllegalStateException("MLApplication.initialize has not been called.");
        }
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Tells one application from another, as the key of the analyzer caches.
     */
    public String getUniqueKey() {
        return appContext.getPackageName();
    }

    /**
     * The application's details, handed to the recognition module with every request.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("packageName", appContext.getPackageName());
        return bundle;
    }
}
