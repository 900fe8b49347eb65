package com.huawei.hmf.tasks;

/**
 * Stand-in for the task library's success callback.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
