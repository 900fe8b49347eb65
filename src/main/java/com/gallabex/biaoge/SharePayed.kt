package com.gallabex.biaoge

import android.content.Context

/**
 * Keeps the pay status in the app's SharedPreferences.
 */
object SharePayed {
    private const val PREFERENCES = "SHARE_PAYED"

    /**
     * apply() writes to disk in the background, but a later getString in this process already sees
     * the value.
     */
    fun putString(key: String, value: String, context: Context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /**
     * Null when the key was never stored.
     */
    fun getString(key: String, context: Context): String? {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null)
    }
}
