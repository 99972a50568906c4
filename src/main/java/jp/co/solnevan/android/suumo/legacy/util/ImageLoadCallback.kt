/*
 * Implements Picasso's Callback, with one handler for a finished load and one for a failed load.
 */
package jp.co.solnevan.android.suumo.legacy.util

import com.squareup.picasso.Callback

class ImageLoadCallback: Callback {
    override fun onSuccess() {
        TODO("Not yet implemented")
    }

    override fun onError(e: Exception) {
        TODO("Not yet implemented")
    }
}
