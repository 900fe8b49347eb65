package com.huawei.hms.mlkit.fr.common;

import android.graphics.Bitmap;

/**
 * Stand-in for the recognition module's frame parcel: the picture sent for recognition.
 */
public class FrFrameParcel {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
