package com.huawei.hms.mlsdk.fr.remote;

import android.content.Context;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.fr.common.FrFrameParcel;
import com.huawei.hms.mlkit.fr.common.FrOptionsParcel;
import com.huawei.hms.mlkit.fr.common.FrParcel;
import com.huawei.hms.mlkit.fr.common.IRemoteFrDelegate;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

/**
 * Remote Fr delegate class to fetch the delegate.
 *
 */
public class RemoteOnDeviceFr {
    /**
     * Log print tag
     */
    private static final String TAG = "TableTextRecognition_SDK_RemoteOnDeviceFr";

    /**
     * The local client version.
     */
    private static final String VERSION = "3.11.0.301";

    /**
     * Guarded by this object's monitor; every method reading or writing it is synchronized.
     */
    private boolean initialized = false;

    private RemoteOnDeviceFr() {}

    /**
     * Returns an instance of RemoteOnDeviceFr.
     * @return The instance of RemoteOnDeviceFr.
     */
    public static RemoteOnDeviceFr getInstance() {
        return RemoteOnDeviceFr.Holder.INSTANCE;
    }

    /**
     * Initializes the client.
     * @param options The options of the form analyzer.
     * @return The result of initialization.
     */
    public synchronized int initialize(FrOptionsParcel options) {
        if (initialized) {
            // Repeated calls after a successful start are no-ops and report success.
            return 0;
        }
        SmartLog.i(TAG, "initialize|" + "[" + VERSION + "]");
        IInitializer initializer = RemoteFrInitializer.getInstance();

        IInterface api = initializer.getDynamicDelegate();
        if (api == null) {
            SmartLog.e(TAG, "initialize|delegate is null!");
            return -1;
        }
        try {
            int result = -1;
            // The module context is wrapped so it can cross the binder boundary to the delegate.
            IObjectWrapper remoteContext = ObjectWrapper.wrap(initializer.getDynamicContext());
            if (api instanceof IRemoteFrDelegate) {
                // If the delegate is of another type, result stays -1 and initialization fails.
                result = ((IRemoteFrDelegate) api).initialize(remoteContext, options);
            }
            if (result == 0) {
                initialized = true;
                SmartLog.i(TAG, "initialize|success!");
            } else {
                SmartLog.e(TAG, "initialize|failure " + result);
                // Any nonzero remote code is folded into -1, so callers cannot tell remote failure
                // codes apart.
                return -1;
            }
            return result;
        } catch (Exception e) {
            SmartLog.e(TAG, "initialize|has exception: " + e);
            return -1;
        }
    }

    /**
     * Releases the client.
     * @param context The context of application.
     */
    public synchronized void release(Context context) {
        SmartLog.i(TAG, "release|Enter!");
        if (initialized) {
            // The remote side is destroyed only if it was started, so release is safe to call
            // repeatedly.
            destroy();
            initialized = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        RemoteFrInitializer.getInstance().release();
    }

    /**
     * Detects the form information from remote form recognition server.
     * @param context The context of application.
     * @param frameBox The frameBox of input bitmap and rotation
     * @param options The options of the form analyzer.
     * @return The result of form recognition analyzer.
     */
    public synchronized FrParcel detectFromRemote(Context context, FrFrameParcel frameBox, FrOptionsParcel options) {
        SmartLog.i(TAG, "detectFromRemote|Enter!");
        FrParcel frParcel = new FrParcel();
        // Return code 101 means the services apk is not available; the check runs before any
        // initialization attempt.
        if (!AvailableAdapterManager.getInstance().isAvailable(context, RemoteFrInitializer.getInstance())) {
            SmartLog.e(TAG, "detectFromRemote|APK is not available, return!");
            frParcel.setRetCode(101);
            return frParcel;
        }

        // Lazily initializes on first detect; initialize already sets the flag, so this assignment
        // only repeats it.
        if (!initialized && initialize(options) >= 0) {
            initialized = true;
        }

        if (!initialized) {
            SmartLog.e(TAG, "detectFromRemote|is not initialed, return!");
            // 102 means initialization failed, 103 means no delegate, 104 means the remote detect
            // threw.
            frParcel.setRetCode(102);
            return frParcel;
        }

        // Uses the same singleton as getInstance, reached through Holder directly.
        IInterface api = RemoteFrInitializer.Holder.INSTANCE.getDynamicDelegate();
        if (api == null) {
            SmartLog.e(TAG, "detectFromRemote|delegate is null, return!");
            frParcel.setRetCode(103);
            return frParcel;
        }
        try {
            if (api instanceof IRemoteFrDelegate) {
                // If the delegate is not an IRemoteFrDelegate, the empty parcel is returned
                // without a code being set.
                return ((IRemoteFrDelegate) api).detect(frameBox, options);
            }
        } catch (Exception e) {
            SmartLog.e(TAG, "detectFromRemote|has exception: " + e);
            frParcel.setRetCode(104);
        }

        return frParcel;
    }

    /**
     * Destroys the client.
     */
    public synchronized void destroy() {
        SmartLog.i(TAG, "destroy|Enter!");
        // Called from release while holding this lock; the lock is reentrant, so this does not
        // deadlock.
        IInterface api = RemoteFrInitializer.getInstance().getDynamicDelegate();
        if (api == null) {
            SmartLog.e(TAG, "destroy|delegate is null, return!");
            return;
        }
        try {
            if (api instanceof IRemoteFrDelegate) {
                ((IRemoteFrDelegate) api).destroy();
            }
        } catch (Exception e) {
            SmartLog.e(TAG, "destroy|has exception: " + e);
        }
    }

    /**
     * Initializes the remote module and asks for a download of the services apk if needed.
     * @param context The context of application.
     */
    public synchronized void prepare(Context context) {
        // The module must be initialized before availability is checked, because the download
        // notice depends on that initializer.
        RemoteFrInitializer.getInstance().initial(context);
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, RemoteFrInitializer.getInstance());
    }

    private static final class Holder {
        static final RemoteOnDeviceFr INSTANCE = new RemoteOnDeviceFr();
    }
}
