package com.gallabex.biaoge;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100 by 100 bitmap; this
 * decodes the picture behind the URI, as a device does.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowPictureDecoding {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed whether or not decoding succeeds.
        try (InputStream in = resolver.openInputStream(uri)) {
            // Gives null when the bytes are not a picture, as a device does.
            return BitmapFactory.decodeStream(in);
        }
    }
}
