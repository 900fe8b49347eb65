package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Stand-in for the ML SDK's check of the phone's ML service: a module is available when its
 * creator class can be loaded. Nothing can be downloaded here.
 */
public final class AvailableAdapterManager {
    private static final String TAG = "AvailableAdapterManager";

    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    private AvailableAdapterManager() {
    }

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable(Context context, AbstractInitializer initializer) {
        try {
            Class.forName(initializer.getCreatorClass(), false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void notifyDownloadIfNeeded(Context context, AbstractInitializer initializer) {
        if (!isAvailable(context, initializer)) {
            SmartLog.e(TAG, "notifyDownloadIfNeeded|" + initializer.getCreatorClass()
                    + " is missing and can't be downloaded here.");
        }
    }

    /**
     * Nothing is held per context, so there is nothing to free.
     */
    public void release(Context context) {
    }
}
