package com.huawei.hms.mlsdk.common;

import android.util.SparseArray;

/**
 * Stand-in for the ML SDK's analyzer base: an analyzer turns a frame into results by key.
 */
public abstract class MLAnalyzer<T> {
    public abstract SparseArray<T> analyseFrame(MLFrame frame);
}
