/*
 * Draws a placeholder bitmap into an image view. It uses the view's width, and for the height
 * either sizeDp converted to pixels or the view's own height.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.widget.ImageView
import androidx.annotation.ColorInt
import calvizo.core.util.DisplayUtil

class ImageViewFallbackTask(
        private var imageView: ImageView,
        private var util: ImageViewUtil,
        private var sizeDp: Int,
        @ColorInt private var backgroundColor: Int
): Runnable {
    override fun run() {
        // If either size comes out as 0, the bitmap passed here is null.
        imageView.setImageBitmap(ImageViewUtil.createFallbackBitmap(imageView.context,
                imageView.width,
                if (sizeDp > 0) DisplayUtil.dpToPx(sizeDp, imageView.context) else imageView.height,
                backgroundColor))
    }
}
