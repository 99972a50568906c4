/*
 * Supplies data-binding adapters for click throttling, backgrounds, drawables, typeface,
 * visibility, enabled state, text size and images loaded from a URL with Picasso. They are
 * instance methods, so layouts reach them through a DataBindingComponent that hands out this
 * class. Several adapters treat null as "leave the view as it is". The nested listeners record the
 * time of the last accepted click and drop any click that comes within their interval.
 */
package jp.co.solnevan.android.suumo.legacy.binding

import android.graphics.Typeface
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Callback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import app.matching.listeners.MenuClickListener

@OpenForTesting
open class SuumoBindingAdapterImpl : SuumoBindingAdapter {

    private val imageViewUtil = ImageViewUtil()

    @BindingAdapter("android:onClick")
    fun safeClick(view: View, listener: View.OnClickListener?) {
        // Every listener, even null, is wrapped, so setOnClickListener makes the view clickable;
        // each binding makes a new wrapper whose click time starts at 0.
        view.setOnClickListener(SafeClickListener(listener))
    }

    @BindingAdapter("suApp:preferAppCompatSupport")
    fun setBackgroundRes(view: View, @DrawableRes drawableResId: Int?) {
        // A null resource leaves the current background in place.
        drawableResId?.let {
            view.setBackgroundResource(it)
        }
    }

    @BindingAdapter("android:drawableStart")
    fun setDrawableStart(view: TextView, drawableResId: Int) {
        // The relative setter puts the drawable on the start side (left in LTR, right in RTL) and
        // clears the other three sides with 0.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId
                , 0, 0, 0)
    }

    @BindingAdapter("android:typeface")
    fun setTypeface(view: TextView, typeface: Typeface?) {
        // Only a current bold typeface is carried over; a null or non-bold current typeface falls
        // through to a plain set of the new one.
        if (view.typeface != null) {
            if (view.typeface.isBold) {
                // BOLDを引き継ぐ
                view.setTypeface(typeface, Typeface.BOLD)
                return
            }
        }
        view.setTypeface(typeface)
    }

    @BindingAdapter("expectGone")
    fun setGone(view: View, gone: Boolean?) {
        // Null changes nothing; true hides the view without keeping its space, and false shows it.
        gone?.let {
            view.visibility = if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    @BindingAdapter("expectVisible")
    fun setVisible(view: View, visible: Boolean?) {
        // Null changes nothing; false removes the view from layout with GONE.
        visible?.let {
            view.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    @BindingAdapter("expectInvisible")
    fun setInvisible(view: View, invisible: Boolean?) {
        // Null changes nothing; true hides the view but keeps its space.
        invisible?.let {
            view.visibility = if (it) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    @BindingAdapter("enabledState")
    fun setEnabledState(view: View, enabled: Boolean?) {
        // Null leaves the enabled state unchanged.
        enabled?.let {
            view.isEnabled = it
        }
    }

    @BindingAdapter("android:src")
    fun setImageRes(view: ImageView, @DrawableRes drawableResId: Int?) {
        // Unlike most adapters here, null is not skipped: it is passed on as 0.
        view.setImageResource(drawableResId ?: 0)
    }

    @BindingAdapter("imgUrl", "placeholder")
    fun setSrc(view: ImageView, imgUrl: String?, sourceSize: Int?) {
        // The "placeholder" attribute arrives as sourceSize; when it is absent,
        // ic_common_no_image2 is used.
        val placeholderResource: Int = sourceSize ?: R.drawable.ic_common_no_image2
        // The old background and image are cleared first, so a reused view does not keep showing
        // its previous picture while the new one loads.
        view.setBackgroundResource(0)
        view.setImageDrawable(null)
        // A null, empty or whitespace-only URL skips loading and shows the placeholder as the
        // background.
        if (imgUrl.isNullOrBlank()) {
            view.setBackgroundResource(placeholderResource)
        } else {
            ImageViewUtil
                    .createImageRequest(imgUrl, true)
                    .into(view
                            , object : Callback {
                        // Once the image arrives, the placeholder background is removed.
                        override fun onSuccess() {
                            view.setBackgroundResource(0)
                        }

                        // On a failed load, the placeholder is shown as the background behind the
                        // empty image.
                        override fun onError(e: Exception) {
                            view.setBackgroundResource(placeholderResource)
                        }
                    })
        }
    }

    @BindingAdapter("imgUrl", "placeholder", "isAsync")
    fun setSrcAsync(view: ImageView, imgUrl: String?, sourceSize: Int, isAsync: Boolean) {
        // setSrc runs later from the view's message queue, not inside this binding call.
        view.post {
            setSrc(view, imgUrl, sourceSize)
        }
    }

    @BindingAdapter("textSizeSp")
    fun setTextSizeSp(view: TextView, sizeSp: Float?) {
        sizeSp?.let {
            // The size is in sp, so it follows the user's font scale; null keeps the current size.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
    }


    /**
     * 前回のクリックから500ms以内のクリックを無視するクリックリスナー。
     */
    internal class SafeClickListener(val delegate: View.OnClickListener?) : View.OnClickListener {

        /**
         * This starts at 0, so the first click passes once elapsedRealtime is at least 500 ms.
         */
        var lastClickTime: Long = 0

        override fun onClick(v: View) {

            // Example: a click at 1,000 ms is accepted, and one at 1,300 ms gives 300 < 500 and is
            // dropped without moving lastClickTime, so one at 1,500 ms is accepted.
            if (android.os.SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                lastClickTime = SystemClock.elapsedRealtime()
                delegate?.onClick(v)
            }
        }
    }



    /**
     * 前回のクリックから4000ms以内のクリックを無視するクリックリスナー。
     */
    internal class SafeClickListenerWithInterval(val delegate: MenuClickListener?) : View.OnClickListener {

        /**
         * This uses the same scheme as SafeClickListener with a 4,000 ms window, passing the
         * clicked view to a MenuClickListener.
         */
        var lastClickTime: Long = 0

        override fun onClick(v: View) {

            // A rejected click does not move lastClickTime, so the window counts from the last
            // accepted click.
            if (android.os.SystemClock.elapsedRealtime() - lastClickTime >= 4000) {
                lastClickTime = SystemClock.elapsedRealtime()
                delegate?.onClick(v)
            }
        }
    }
}
