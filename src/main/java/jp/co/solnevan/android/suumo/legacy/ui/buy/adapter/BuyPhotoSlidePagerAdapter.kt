/*
 * Supplies ViewPager pages for a photo slideshow, with one optional extra page at the end. The
 * init block creates that trailing action view once. It forwards the view's mylist, inquiry and
 * reservation clicks to the listener and shows the first photo behind it. getCount adds the extra
 * page only when the first photo has a non-blank URL. instantiateItem then hands back the same
 * action view at position photos.size. Photo pages report taps through onAction with their
 * position.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class BuyPhotoSlidePagerAdapter(
    context: Context,
    private val photos: List<BuyPhotoSlideView.Photo>,
    canToggleMylist: Boolean,
    canUseReservation: Boolean,
    canUseInquiry: Boolean,
    isNoDecision: Boolean,
    val listener: ActionListener?
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val actionView: BuyPhotoSlideActionView

    interface ActionListener {
        fun onAction(index: Int, hasNumberPlate: Boolean)
        fun onMylistClicked()
        fun onInquiryClicked()
        fun onReservationClicked()
    }

    init {
        this.actionView = BuyPhotoSlideActionView(context, null)
        this.actionView.setup(
            canToggleMylist, canUseReservation, canUseInquiry, isNoDecision,
            object : BuyPhotoSlideActionView.ActionListener {
                override fun onMylistClick() {
                    listener?.onMylistClicked()
                }

                override fun onInquiryClick() {
                    listener?.onInquiryClicked()
                }

                override fun onReservationClick() {
                    listener?.onReservationClicked()
                }
            }
        )
        // This uses the same test as getCount, and the two must stay in step. With 3 photos and a
        // first URL set, the count is 4 and position 3 is the action view. With a blank first URL,
        // the count is 3.
        if (!photos.getOrNull(0)?.url.isNullOrBlank()) {
            SuumoViewUtil.loadImageWithDefaultPlaceholder(this.actionView.backImageView, photos[0].url)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The single actionView instance is re-added each time. addView throws if the view still
        // has a parent, so destroyItem must have removed it first.
        if (position == photos.size) {
            container.addView(actionView)
            return actionView
        }
        val photo = photos[position]
        val frameLayout = inflater.inflate(R.layout.ui_buy_buyphotoslideview_pager_listitem, container, false)
        with(frameLayout.findViewById<View>(R.id.ui_buy_buyphotoslidepageradapter_page_item_layout)) {
            // The page position is stored as the tag and read back on click. A missing or non-Int
            // tag makes the click do nothing.
            tag = position
            setOnClickListener { clickedView ->
                val clickedPosition = (clickedView.tag as? Int) ?: return@setOnClickListener
                listener?.onAction(clickedPosition, false)
            }
        }
        with(frameLayout.findViewById<ImageView>(R.id.ui_buy_buyphotoslidepageradapter_page_item_imageview)) {
            // Disabled photos switch to FIT_CENTER. Enabled ones keep the scale type from the
            // layout.
            if (!photo.enabled) {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            SuumoViewUtil.loadImageWithDefaultPlaceholder(this, photo.url)
        }
        container.addView(frameLayout)
        return frameLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (photos.getOrNull(0)?.url.isNullOrBlank()) photos.size else photos.size + 1
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are matched by identity, because instantiateItem returns the page's root view
        // itself.
        return view == obj
    }

}
