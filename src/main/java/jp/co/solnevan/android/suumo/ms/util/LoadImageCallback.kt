package jp.co.solnevan.android.suumo.ms.util

import com.squareup.picasso.Callback

/**
 * Both callbacks throw NullPointerException, so every completed load, successful or not, raises an
 * exception.
 */
class LoadImageCallback : Callback {
    override fun onSuccess() {
        throw NullPointerException()
    }

    override fun onError(e: Exception) {
        throw NullPointerException()

    }
}
