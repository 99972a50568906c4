/*
 * Finishes a Picasso image load into an ImageView. A failed load, or a successful one whose view
 * has a null or blank URI tag, gets a placeholder bitmap sized to the view. Otherwise the scale
 * mode comes from comparing the loaded bitmap's aspect ratio with the target ratio.
 */
package jp.co.solnevan.android.suumo.ms.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import jp.co.solnevan.android.suumo.R

/**
 * ImageView 設定後のコールバック
 */
class LoadImageCallback(
    val imageView: ImageView,
    val backgroundColor: Int,
    val clearImage: Boolean,
    val ratio: Double
) :Callback{
    /**
     * The placeholder uses the view's current width and height, which Android reports as 0 if the
     * view has not been laid out yet.
     */
    override fun onError(e: Exception) {
        val imageView: ImageView = this.imageView
        val noImageBitmap: Bitmap? = MsImageUtil.createNoImageBitmap(
            imageView.getContext(),
            imageView.getWidth(),
            imageView.getHeight(),
            backgroundColor,
            clearImage
        )

        imageView.setImageBitmap(noImageBitmap)
    }

    override fun onSuccess() {
        val imageView: ImageView = this.imageView
        // The URI is read back from a tag on the view, so whoever starts the load must set that
        // tag. A null or blank tag is handled like a missing image even though Picasso reported
        // success.
        val imageUri: String? = imageView.getTag(R.id.ui_common_loadimage_imageview_uri) as String?
        if (imageUri == null || imageUri.isBlank()) {
            val noImageBitmap: Bitmap? = MsImageUtil.createNoImageBitmap(
                imageView.getContext(),
                imageView.getWidth(),
                imageView.getHeight(),
                backgroundColor,
                clearImage
            )

            imageView.setImageBitmap(noImageBitmap)
            return
        }
        // アスペクト比を考慮して拡大・縮小したImageViewの高さの設定するため
        val drawable: Drawable? = imageView.getDrawable()
        val bitmap: Bitmap = (drawable as BitmapDrawable).getBitmap()
        //aspect:0の場合FIT_CENTERにして対応する
        if (ratio == 0.0 || !(bitmap.getWidth().toDouble() / bitmap.getHeight() >= ratio)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        // Bounds are adjusted only for FIT_CENTER, so the view's height can follow the image.
        // CENTER_CROP keeps the view's size and crops the image instead.
        imageView.setAdjustViewBounds(imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER)
        imageView.setImageBitmap(bitmap)
    }
}
