/*
 * Picasso callback for an AspectImageView: a successful load clears the view's background, and a
 * failed load removes the drawable and shows the fixed no-image background instead.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy

import android.widget.ImageView

import com.squareup.picasso.Callback

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView

class LoadImageCallback(aspectImageView: AspectImageView) : Callback {

    private val imageView: ImageView = aspectImageView

    override fun onSuccess() {
        imageView.setBackgroundResource(0)
    }

    override fun onError(e: Exception) {
        imageView.setImageDrawable(null)
        imageView.setBackgroundResource(R.drawable.ic_common_no_image2)
    }
}
