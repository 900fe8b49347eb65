package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/**
 * Stand-in for the ML SDK's frame: a picture handed to an analyzer, here always a bitmap.
 */
public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    /**
     * Prepares the frame for analysis; a frame made from a bitmap is ready as it is.
     */
    public void initialize() {
    }

    /**
     * The frame to analyse: with withBitmap false it carries no picture, and with copy true its
     * bitmap is a copy that stays usable when the caller recycles the original.
     */
    public MLFrame getFrame(boolean withBitmap, boolean copy) {
        if (!withBitmap || bitmap == null) {
            return new MLFrame(null);
        }
        return new MLFrame(copy ? bitmap.copy(bitmap.getConfig(), false) : bitmap);
    }

    public Bitmap readBitmap() {
        return bitmap;
    }
}
