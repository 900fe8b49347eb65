package com.huawei.hms.mlkit.fr.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * Stand-in for the recognition module's delegate interface, shaped as AIDL makes a binder
 * interface; the module runs in this process here.
 */
public interface IRemoteFrDelegate extends IInterface {
    int initialize(IObjectWrapper context, FrOptionsParcel options) throws RemoteException;

    FrParcel detect(FrFrameParcel frame, FrOptionsParcel options) throws RemoteException;

    void destroy() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteFrDelegate {
        private static final String DESCRIPTOR = "com.huawei.hms.mlkit.fr.common.IRemoteFrDelegate";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
