/*
 * Loads remote images into ImageViews through Picasso and puts a drawn placeholder bitmap in their
 * place when the URL is blank or the load fails. Both loaders first store the requested URL as a
 * view tag. Their success callbacks read that tag again before using the loaded drawable, and fall
 * back to the placeholder if it is blank. The placeholder comes from createNoImageBitmap, which
 * inflates a layout and draws it off-screen at the view's current size. Because that size can
 * still be zero before layout, the blank-URL paths run it through post.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import calvizo.core.util.DisplayUtil

object MsImageUtil {
    fun loadImage(imageView: ImageView, url: String?,
                  @ColorInt bgColor: Int = Color.TRANSPARENT,
                  hideNoImage: Boolean = false, ratio: Double = 1.45) {
        imageView.setTag(R.id.ui_common_loadimage_imageview_uri, url)

        if (url.isNullOrBlank()) {
            // The posted runnable runs after pending layout, so width and height are more likely
            // non-zero. If they are still zero, createNoImageBitmap returns null and the view is
            // given a null bitmap.
            imageView.post {
                imageView.setImageBitmap(createNoImageBitmap(imageView.context, imageView.width, imageView.height, bgColor, hideNoImage))
            }
            return
        }

        // Both stay zero, so every placeholder below takes the view's current width and height.
        val w = 0
        val h = 0

        Picasso.get().load(url).into(imageView,
                object : Callback {
                    override fun onSuccess() {
                        // The tag holds the URL last requested for this view
                        if (!(imageView.getTag(R.id.ui_common_loadimage_imageview_uri) as String?).isNullOrBlank()) {
                            val bitmap = (imageView.drawable as BitmapDrawable).bitmap

                            // Picks the scale type from the bitmap's aspect ratio. With ratio
                            // 1.45, a 290x200 bitmap (exactly 1.45) gets CENTER_CROP, while a
                            // 200x200 one gets FIT_CENTER. A ratio of 0.0 always gives FIT_CENTER.
                            imageView.scaleType = if (ratio != 0.0 && bitmap.width / bitmap.height.toDouble() >= ratio) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                            // Bounds are adjusted only for FIT_CENTER, so the view can resize to
                            // the image's proportions, while cropped images keep the view's size.
                            imageView.adjustViewBounds = imageView.scaleType == ImageView.ScaleType.FIT_CENTER
                            imageView.setImageBitmap(bitmap)

                        } else {
                            imageView.setImageBitmap(
                                createNoImageBitmap(imageView.context,
                                if (w <= 0) imageView.width else w,
                                if (h <= 0) imageView.height else h,
                                bgColor,
                                hideNoImage)
                            )
                        }
                    }

                    override fun onError(e: Exception) {
                        imageView.setImageBitmap(
                                createNoImageBitmap(imageView.context,
                                if (w <= 0) imageView.width else w,
                                if (h <= 0) imageView.height else h,
                                bgColor,
                                hideNoImage))
                    }
                })
    }

    fun loadImageSizeOptimize(imageView: AspectImageView, url: String?) {
        val context = imageView.context
        val lp = imageView.layoutParams
        // minWidth is the screen width minus a 32dp margin, expressed in dp. The height is then
        // 67% of it. For example, a 360dp screen gives minWidth 328 and a height of 219dp, because
        // 219.76 is truncated by toInt.
        val minWidth = DisplayUtil.pxToDp(DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(32, context), context)
        lp.height = DisplayUtil.dpToPx((minWidth * 0.67f).toInt(), context)
        imageView.layoutParams = lp

        imageView.setTag(R.id.ui_common_loadimage_imageview_uri, url)

        if (url.isNullOrBlank()) {
            imageView.post {
                imageView.setImageBitmap(createNoImageBitmap(imageView.context, imageView.width, imageView.height, Color.TRANSPARENT, false))
            }
            return
        }

        Picasso.get().load(url).into(imageView,
                object : Callback {
                    override fun onSuccess() {
                        // The tag holds the URL last requested for this view
                        if (!(imageView.getTag(R.id.ui_common_loadimage_imageview_uri) as String?).isNullOrBlank()) {
                            val bitmap = (imageView.drawable as BitmapDrawable).bitmap

                            // Compares the bitmap's pixel width with minWidth, which is in dp. A
                            // narrower bitmap sets the view's ratio to 0 and uses FIT_CENTER. The
                            // layout height then becomes the bitmap's pixel height converted as if
                            // it were dp.
                            if (bitmap.width >= minWidth) {
                                imageView.setImageBitmap(bitmap)
                            } else {
                                imageView.ratio = 0f
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                imageView.setImageBitmap(bitmap)

                                val lp = imageView.layoutParams
                                lp.height = DisplayUtil.dpToPx(bitmap.height, context)
                                imageView.layoutParams = lp
                            }

                        } else {
                            imageView.setImageBitmap(createNoImageBitmap(context, imageView.width, imageView.height, Color.TRANSPARENT, false))
                        }
                    }

                    override fun onError(e: Exception) {
                        imageView.setImageBitmap(createNoImageBitmap(context, imageView.width, imageView.height, Color.TRANSPARENT, false))
                    }
                })
    }

    /**
     * Returns null when either dimension is zero. Otherwise it returns an ARGB_8888 bitmap of
     * exactly w by h pixels holding the rendered placeholder layout.
     */
    fun createNoImageBitmap(context: Context, w: Int, h: Int, @ColorInt bgColor: Int, hideNoImage: Boolean): Bitmap? {
        if (w == 0 || h == 0) return null

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The layout is inflated with no parent, so it is never attached. It only gets a size
        // through the explicit measure and layout calls below, which must come before draw, or
        // nothing sized would be rendered.
        val noImageView = LayoutInflater.from(context).inflate(R.layout.ui_no_image_item, null)

        noImageView.setBackgroundColor(bgColor)
        // With hideNoImage set, the layout's icon is cleared, so only the background color ends up
        // in the bitmap.
        if (hideNoImage) (noImageView.findViewById<ImageView>(R.id.noImage_ImageView))?.setImageDrawable(null)

        noImageView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        noImageView.layout(0, 0, w, h)
        noImageView.draw(canvas)

        return bitmap
    }
}
