package com.huawei.hms.ml.common.utils;

import android.util.Log;

/**
 * Stand-in for the ML SDK's logger: writes to android.util.Log.
 */
public final class SmartLog {
    private SmartLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
