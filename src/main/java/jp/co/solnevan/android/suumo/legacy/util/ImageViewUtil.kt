package jp.co.solnevan.android.suumo.legacy.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import jp.co.solnevan.android.suumo.R
import calvizo.core.util.DisplayUtil

/**
 * Builds the fallback bitmap and the Picasso requests that loadImage uses, and loads images with
 * an inline fallback on a blank uri or an error.
 */
class ImageViewUtil {
    companion object {

        /**
         * Creates a fallback bitmap from an image view's dimensions
         *
         * @param context a context
         * @param width the bitmap width
         * @param height the bitmap height
         * @param backgroundColor the background color of the fallback view
         * @return the generated bitmap, or null if a dimension is 0
         */
        fun createFallbackBitmap(context: Context,
                                 width: Int, height: Int,
                                 @ColorInt backgroundColor: Int): Bitmap? {
            // A zero width or height would make Bitmap.createBitmap throw, so a view that has not
            // been laid out yet gets null instead.
            if (width != 0 && height != 0) {
                // Match the view's dimensions
                val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)

                // Render the no-image layout
                val inflater = LayoutInflater.from(context)
                // Inflated with no parent, so no layout params apply; the EXACTLY measure specs
                // below fix its size to the bitmap's size.
                val fallbackView = inflater.inflate(R.layout.ui_no_image_item, null)
                fallbackView.setBackgroundColor(backgroundColor)
                // A detached view is never measured or laid out by the framework, so both steps
                // must run here before draw, or nothing is rendered.
                fallbackView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                fallbackView.layout(0, 0, width, height)
                fallbackView.draw(canvas)

                return result
            }

            return null
        }

        /**
         * Creates an image load request builder
         */
        fun createImageRequest(uri: String, centerInside: Boolean): RequestCreator {
            // With centerInside false the request is returned exactly as Picasso builds it.
            return if (centerInside) {
                Picasso.get().load(uri).fit().centerInside()
            } else {
                Picasso.get().load(uri)
            }
        }
    }

    /**
     * Loads an image url into an image view and accounts for errors inline
     *
     * @param imageView the image view to fill
     * @param uri the uri to load
     * @param sizeDp the fallback image height in dp, or 0 to use the view height
     * @param backgroundColor the background color of the no image fallback
     * @param centerInsideFill whether to not cut off parts of the image
     */
    fun loadImage(imageView: ImageView,
                  uri: String?,
                  sizeDp: Int = 0,
                  @ColorInt backgroundColor: Int = 0,
                  centerInsideFill: Boolean = false) {

        // Store the uri for whenever the view takes a second to render
        imageView.setTag(R.id.ui_common_loadimage_imageview_uri, uri)

        // For a null or blank uri the fallback is posted, not drawn now, so it runs after layout
        // when the view has a non-zero width and height.
        if (uri.isNullOrBlank()) {
            imageView.post(ImageViewFallbackTask(imageView,
                    this@ImageViewUtil,
                    sizeDp,
                    backgroundColor))
            return
        }

        createImageRequest(uri, centerInsideFill).into(imageView, object: Callback {
            override fun onSuccess() {
                // The tag holds the uri from the latest loadImage call; if that later call was
                // blank, this late result is covered by the fallback.
                if ((imageView.getTag(R.id.ui_common_loadimage_imageview_uri) as String?).isNullOrBlank()) {
                    // If for some reason the URL has gotten null by the time the request has finished,
                    // replace it
                    imageView.setImageBitmap(createFallbackBitmap(imageView.context,
                            imageView.width,
                            if (sizeDp > 0) DisplayUtil.dpToPx(sizeDp, imageView.context) else imageView.height,
                            backgroundColor))
                }
            }

            // The height is sizeDp converted to px when positive, otherwise the view's height; a
            // zero dimension gives null, which clears the image.
            override fun onError(e: Exception) {
                imageView.setImageBitmap(createFallbackBitmap(imageView.context,
                        imageView.width,
                        if (sizeDp > 0) DisplayUtil.dpToPx(sizeDp, imageView.context) else imageView.height,
                        backgroundColor))
            }
        })
    }
}
