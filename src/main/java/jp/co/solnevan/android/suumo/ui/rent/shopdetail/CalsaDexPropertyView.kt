/*
 * Property card that shows a thumbnail, rent, management expense and address, with slide
 * animations loaded from resources. The show animation's listener keeps animating true while that
 * animation runs. show() checks that flag together with visible to choose between playing the hide
 * slide and dropping the view to GONE at once. setData fills the four views regardless of the
 * animation state.
 */
package jp.co.solnevan.android.suumo.ui.rent.shopdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import image.ImageLoader
import jp.co.solnevan.android.suumo.R
import util.DialogUtils

class CalsaDexPropertyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val thumbnail: ImageView
    private val rent: TextView
    private val expense: TextView
    private val address: TextView
    private val showAnimation: Animation
    private val hideAnimation: Animation
    /**
     * Set true when the show animation starts and false when it ends.
     */
    private var animating: Boolean = false
    /**
     * Starts true and is cleared by show(); nothing in this class sets it back, so later show()
     * calls return early.
     */
    private var visible: Boolean = true

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentshopdetailpropertyview, this)
        thumbnail = root.findViewById(R.id.ui_rent_rentshopdetailpropertyview_thumbnail)
        rent = root.findViewById(R.id.ui_rent_rentshopdetailpropertyview_rent)
        expense = root.findViewById(R.id.ui_rent_rentshopdetailpropertyview_expense)
        address = root.findViewById(R.id.ui_rent_rentshopdetailpropertyview_address)
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.ui_rent_rentshopdetailpropertyview_show_translate)
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.ui_rent_rentshopdetailpropertyview_hide_translate)
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // A view animation moves only the drawing, not the view itself, so visibility is
                // set to GONE at the end to keep the card hidden and free its layout space.
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
                // do nothing
            }
        })
    }

    /**
     * Acts once: with no show animation running it plays the hide slide, otherwise it skips the
     * slide and goes GONE immediately.
     */
    fun show() {
        if (!visible) {
            return
        }
        visible = false
        if (!animating) {
            startAnimation(hideAnimation)
        } else {
            visibility = View.GONE
        }
    }

    fun setData(thumbnailUrl: String?, rent: String?, expense: String?, address: String?) {
        // A new ImageLoader is created on each call to load thumbnailUrl into the thumbnail.
        ImageLoader().load(this.thumbnail, thumbnailUrl)
        this.rent.text = DialogUtils.format(rent)
        // The formatted expense is inserted into a string resource, so the label around it comes
        // from resources.
        this.expense.text = context.getString(R.string.label_common_rent_management_expense, DialogUtils.format(expense))
        this.address.text = DialogUtils.format(address)
    }
}
