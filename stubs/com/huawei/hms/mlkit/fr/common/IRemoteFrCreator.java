package com.huawei.hms.mlkit.fr.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the recognition module's creator interface, shaped as AIDL makes a binder
 * interface. The module runs in this process here, so asInterface answers the local binder only.
 */
public interface IRemoteFrCreator extends IInterface {
    IRemoteFrDelegate newRemoteFrDelegate() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteFrCreator {
        private static final String DESCRIPTOR = "com.huawei.hms.mlkit.fr.common.IRemoteFrCreator";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteFrCreator asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteFrCreator ? (IRemoteFrCreator) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
