package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the dynamic-module library's object wrapper: holds an object, such as a context,
 * for the module on the other side of a binder.
 */
public final class ObjectWrapper extends Binder implements IObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
