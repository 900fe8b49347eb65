package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Stand-in for the ML SDK's dynamic-module initializer base. The module is loaded from the
 * application's own class loader: its creator class, named by getCreatorClass, is made once and
 * its binder handed to generateDynamicDelegateBridge for the delegate.
 */
public abstract class AbstractInitializer implements IInitializer {
    private static final String TAG = "AbstractInitializer";

    private Context dynamicContext;

    private IInterface dynamicDelegate;

    /**
     * Takes the context the module is loaded with.
     */
    public synchronized void initial(Context context) {
        dynamicContext = context;
    }

    @Override
    public synchronized Context getDynamicContext() {
        return dynamicContext;
    }

    /**
     * Returns the module's delegate, made on first use; null when there is no context yet or the
     * module can't be made.
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        if (dynamicDelegate == null && dynamicContext != null) {
            try {
                Object creator = Class.forName(getCreatorClass(), true, dynamicContext.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                dynamicDelegate = generateDynamicDelegateBridge(((IInterface) creator).asBinder());
            } catch (Exception e) {
                SmartLog.e(TAG, "getDynamicDelegate|module " + getModuleName() + " can't be made: " + e);
            }
        }
        return dynamicDelegate;
    }

    public void release() {
    }

    public abstract String getCreatorClass();

    protected abstract String getModuleName();

    protected abstract int getMinApkVersion();

    protected abstract IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception;
}
