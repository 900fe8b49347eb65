package com.huawei.hms.mlsdk.fr.remote;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.fr.common.IRemoteFrCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Remote Fr initializer class to fetch the delegate.
 *
 */
public class RemoteFrInitializer extends AbstractInitializer {
    /**
     * Log print tag
     */
    protected static final String TAG = "TableTextRecognition_SDK_RemoteFrInitializer";

    /**
     * The minimum apk version is the minimum version of the form recognition apk which the SDK supports.
     */
    protected static final int MIN_APK_VERSION = 10000300;

    /**
     * The module name is used to obtain context.
     */
    protected static final String MODULE_NAME = "huawei_module_mlkit_fr";

    /**
     * The creator class is used to obtain the creator instance from the dynamic module side.
     */
    protected static final String CREATOR_CLASS = "com.huawei.hms.mlkit.fr.FormRecognitionCreator";

    /**
     * Private so the only instance is the one held by Holder.
     */
    private RemoteFrInitializer() {}

    /**
     * Returns an instance of RemoteFrInitializer.
     * @return The instance of RemoteFrInitializer.
     */
    public static RemoteFrInitializer getInstance() {
        // The Holder class is initialized on first access, so the instance is created lazily and
        // exactly once without explicit locking.
        return RemoteFrInitializer.Holder.INSTANCE;
    }

    /**
     * Generates the dynamic delegate bridge.
     * @param iBinder The IBinder instance represents a remote object.
     * @return The instance of IInterface.
     * @throws Exception if the remote delegate cannot be created.
     */
    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        SmartLog.i(TAG, "generateDynamicDelegateBridge|Enter!");
        // The binder is wrapped as the creator interface and a fresh delegate is requested from
        // it; any remote failure propagates to the caller.
        return IRemoteFrCreator.Stub.asInterface(iBinder).newRemoteFrDelegate();
    }

    /**
     * Returns the delegate.
     * @return The instance of IInterface.
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        SmartLog.i(TAG, "getDynamicDelegate|Enter!");
        // Synchronized so concurrent callers do not race while the parent fetches or builds the
        // delegate.
        return super.getDynamicDelegate();
    }

    /**
     * Only logs the release request; nothing is freed here.
     */
    @Override
    public void release() {
        // The delegate and module context stay in place, so a later getDynamicDelegate call can
        // reuse them.
        SmartLog.i(TAG, "release|Enter!");
    }

    /**
     * Returns the creator class is used to obtain the creator instance from the dynamic module side.
     * @return The creator class is used to obtain the creator instance from the dynamic module side.
     */
    @Override
    public String getCreatorClass() {
        return CREATOR_CLASS;
    }

    /**
     * Returns the name of the module of form recognition server.
     * @return The name of the module of form recognition server.
     */
    @Override
    protected String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * Returns the minimum required version of the form recognition server apk.
     * @return The minimum required version of the form recognition server apk.
     */
    @Override
    protected int getMinApkVersion() {
        // Installed form recognition apks below this version are not accepted by the shared
        // initializer logic.
        return MIN_APK_VERSION;
    }

    static final class Holder {
        static final RemoteFrInitializer INSTANCE = new RemoteFrInitializer();
    }
}
