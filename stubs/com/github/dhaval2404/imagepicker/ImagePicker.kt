package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

/**
 * Stand-in for the ImagePicker UI library: its builder hands back an intent that picks a picture
 * of the given MIME types from the gallery. The gallery returns the picture as it is stored, so
 * the size and compression limits are taken but not applied.
 */
class ImagePicker {

    companion object {
        fun with(fragment: Fragment): Builder = Builder()
    }

    class Builder {
        private var mimeTypes: Array<String> = emptyArray()

        fun compress(maxSize: Int): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        fun galleryOnly(): Builder = this

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            onResult(intent)
        }
    }
}
