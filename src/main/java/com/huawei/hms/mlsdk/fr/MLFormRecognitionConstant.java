package com.huawei.hms.mlsdk.fr;

/**
 * Result code
 *
 * Indicates the operation result code of table recognition
 */

public class MLFormRecognitionConstant {
    /**
     * Result codes stored in retCode. A result that was never filled keeps FAILED.
     */
    public static final int SUCCESS = 0; /* recognition succeed */
    public static final int FAILED = -1; /* recognition failed */
}
