package com.huawei.hms.feature.dynamic;

import android.os.IInterface;

/**
 * Stand-in for the dynamic-module library's wrapper of an object sent across a binder.
 */
public interface IObjectWrapper extends IInterface {
}
