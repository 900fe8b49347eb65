package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IInterface;

/**
 * Stand-in for the ML SDK's dynamic-module initializer: it gives the module's context and its
 * delegate.
 */
public interface IInitializer {
    IInterface getDynamicDelegate();

    Context getDynamicContext();
}
