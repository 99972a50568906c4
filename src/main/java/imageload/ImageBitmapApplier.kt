/*
 * Runnable that sets an ImageView's bitmap from MsImageUtil.createNoImageBitmap, built from the
 * view's size, baseSize and drawCircle.
 */
package imageload

import android.widget.ImageView
import jp.co.solnevan.android.suumo.ms.util.MsImageUtil

/** ImageView のサイズに合わせた画像を設定する */
class ImageBitmapApplier(
        private val imageView: ImageView,
        private val baseSize: Int,
        private val drawCircle: Boolean,
) : Runnable {
        override fun run() {
                val context =  imageView.getContext()
                // Width and height are read only when run executes; before layout Android reports
                // both as 0.
                imageView.setImageBitmap(MsImageUtil.createNoImageBitmap(context,imageView.getWidth(), imageView.getHeight(), baseSize, drawCircle))
        }
}
