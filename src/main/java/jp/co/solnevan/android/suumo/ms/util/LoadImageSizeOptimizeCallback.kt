/*
 * Picasso callback for an AspectImageView that is loaded by MsImageUtil.loadImageSizeOptimize. On
 * failure, or when the view's URI tag is null or blank, it shows a transparent no-image bitmap
 * sized to the view. Otherwise it compares the loaded bitmap's width with minWidth. A wide enough
 * bitmap is simply reapplied. A narrower one makes the view's height follow the bitmap instead of
 * the height preset before loading.
 */
package jp.co.solnevan.android.suumo.ms.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import com.squareup.picasso.Callback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import calvizo.core.util.DisplayUtil

class LoadImageSizeOptimizeCallback(
    val imageView: AspectImageView,
    val minWidth: Int,
    val context: Context
) : Callback {

    /**
     * createNoImageBitmap returns null while the view still has zero width or height, so the image
     * is then cleared rather than replaced.
     */
    override fun onError(e: Exception) {
        val imageView: ImageView? = this.imageView
        val noImageBitmap: Bitmap? = MsImageUtil.createNoImageBitmap(
            imageView!!.getContext(),
            imageView.getWidth(),
            imageView.getHeight(),
            Color.TRANSPARENT,
            false
        )

        imageView.setImageBitmap(noImageBitmap)
    }

    override fun onSuccess() {
        val imageView: AspectImageView? = this.imageView
        // The tag is written by MsImageUtil before loading starts, so a blank value here means no
        // URI was requested.
        val imageUri: String? = imageView!!.getTag(R.id.ui_common_loadimage_imageview_uri) as String?
        if (imageUri == null || imageUri.isBlank()) {
            val noImageBitmap: Bitmap? = MsImageUtil.createNoImageBitmap(
                imageView.getContext(),
                imageView.getWidth(),
                imageView.getHeight(),
                Color.TRANSPARENT,
                false
            )

            imageView.setImageBitmap(noImageBitmap)
            return
        }
        // アスペクト比を考慮して拡大・縮小したImageViewの高さの設定するため
        val drawable: Drawable? = imageView.getDrawable()
        // Assumes the drawable Picasso placed is a BitmapDrawable; any other type makes this cast
        // throw.
        val bitmap: Bitmap = (drawable as BitmapDrawable).getBitmap()

        if (bitmap.getWidth() >= minWidth) {
            imageView.setImageBitmap(bitmap)
        } else {
            // Ratio is zeroed and FIT_CENTER used so the small bitmap is fitted inside the
            // explicit height set below.
            imageView.setRatio(0F)
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            imageView.setImageBitmap(bitmap)
            val layoutPara: LayoutParams = imageView.getLayoutParams()
            layoutPara.height = DisplayUtil.dpToPx(bitmap.getHeight(), context)
            imageView.setLayoutParams(layoutPara)
        }
    }
}
