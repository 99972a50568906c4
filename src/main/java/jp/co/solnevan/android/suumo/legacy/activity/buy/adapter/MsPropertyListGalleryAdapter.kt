/*
 * A ViewPager adapter that builds one page per entry of itemVariables. Action entries get an
 * action page: a note chosen from the visit and inquiry flags, a mylist icon, and click handlers
 * that forward to the ActionListener. Every other entry is treated as a photo page. Its image
 * loads through ImageViewUtil, and its note and caption start visible or hidden according to the
 * stored prefecture_photo_flg. Drag events from MsPhotoFrameLayout then toggle that state. Each
 * page view is added to the container on creation, removed on destroy, and serves as its own key
 * object.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListGalleryActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

class MsPropertyListGalleryAdapter(
    context: MsPropertyListGalleryActivity,
    var itemVariables: List<MsPropertyListGalleryActivity.ItemVariable>,
    listener: ActionListener
) : PagerAdapter() {
    @JvmField
    val context: Context = context
    val actionListener: ActionListener = listener
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read on each photo page creation, so a changed flag affects pages built afterwards.
     */
    val preferenceConfig: PreferenceConfig = PreferenceConfig(context)
    override fun getCount(): Int {
        return itemVariables.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemVariable = itemVariables[position]
        val itemView: View
        if (itemVariable is MsPropertyListGalleryActivity.ActionItemVariable) {
            val b: MsPropertyListGalleryActionPageItemBinding
            val canInquiry = itemVariable.canInquiry
            b = DataBindingUtil.inflate<MsPropertyListGalleryActionPageItemBinding>(inflater, R.layout.activityx_buy_mspropertylistgallery_action_page_item, container, false, DataBindingUtil.getDefaultComponent())
            b.setItemVariable(itemVariable)
            // If a visit or quick visit is possible, the note is note1_1 with inquiry or note1_3
            // without it. Inquiry alone gives note1_2. Neither gives an empty string, which hides
            // note1 below.
            val note1 = if (itemVariable.canVisit || itemVariable.canQuickVisit) {
                if (canInquiry) context.getString(R.string.label_buy_mspropertylistgallery_action_page_item_note1_1) else context.getString(R.string.label_buy_mspropertylistgallery_action_page_item_note1_3)
            } else {
                if (canInquiry) context.getString(R.string.label_buy_mspropertylistgallery_action_page_item_note1_2) else ""
            }
            if (note1.length > 0) {
                // Parsed as HTML in legacy mode, so markup inside the string resources is
                // rendered.
                b.note1.setText(Html.fromHtml(note1, Html.FROM_HTML_MODE_LEGACY))
            } else {
                b.note1.visibility = View.GONE
            }
            b.mylistButton.setCompoundDrawablesWithIntrinsicBounds(itemVariable.mylistDrawable, 0, 0, 0)
            b.setRecommendClickListener { actionListener.onRecommendClicked() }
            b.setNoteConfirmClickListener { actionListener.onNoteConfirmed() }
            b.setNoteCancelClickListener { actionListener.onNoteCancelled() }
            b.setMapClickListener { actionListener.onMapButtonClicked() }
            itemView = b.root
        } else {
            // Any entry that is not an ActionItemVariable is cast here, so another type would
            // throw ClassCastException.
            itemVariable as MsPropertyListGalleryActivity.PhotoItemVariable
            val b = DataBindingUtil.inflate<MsPropertyListGalleryPhotoPageItemBinding>(inflater, R.layout.activityx_buy_mspropertylistgallery_photo_page_item, container, false, DataBindingUtil.getDefaultComponent())
            b.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageViewUtil().loadImage(b.photoView, itemVariable.imageUrl, 375, context.getColor(R.color.gl_gray1), false)
            b.photoView.setOnViewTapListener { _, _, _ ->
                actionListener.onPhotoTapped()
            }
            // Starting a drag hides the note and caption and reports a cancelled note. A cancelled
            // drag shows them again and reports a confirmed note. Dismissal is reported the same
            // way as a photo tap.
            b.msPhotoFrameLayout.setActionListener(object : MsPhotoFrameLayout.ActionListener {
                override fun onDragStarted() {
                    bindNote(b, itemVariable.category, itemVariable.caption, false)
                    bindCaption(b, itemVariable.caption, false)
                    actionListener.onNoteCancelled()
                }

                override fun onDragCancelled() {
                    bindNote(b, itemVariable.category, itemVariable.caption, true)
                    bindCaption(b, itemVariable.caption, true)
                    actionListener.onNoteConfirmed()
                }

                override fun onDismissed() {
                    actionListener.onPhotoTapped()
                }
            })
            b.msPhotoFrameLayout.setPhotoView(b.photoView)
            // The flag defaults to false when never stored, so new photo pages then start with the
            // note and caption hidden.
            val isPrefecturePhotoFlg = preferenceConfig.getBoolean("prefecture_photo_flg", false)
            bindNote(b, itemVariable.category, itemVariable.caption, isPrefecturePhotoFlg)
            bindCaption(b, itemVariable.caption, isPrefecturePhotoFlg)
            itemView = b.root
        }
        // The view added here is also returned, so isViewFromObject and destroyItem can match on
        // identity.
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    interface ActionListener {
        fun onNoteConfirmed()
        fun onNoteCancelled()
        fun onRecommendClicked()
        fun onMapButtonClicked()
        fun onPhotoTapped()
        fun onInquiryClicked()
        fun onVisitClicked()
        fun onMylistClicked()
    }

    companion object {
        /**
         * Called with the category as note1 and the caption as note2. Example: isVisible=false,
         * note1="Kitchen", note2="Wide view" skips the first branch and shows a single space. The
         * note row stays visible but blank whenever a caption exists. It is GONE only when neither
         * branch applies.
         */
        fun bindNote(b: MsPropertyListGalleryPhotoPageItemBinding, note1: String?, note2: String?, isVisible: Boolean) {
            if (isVisible && note1 != null && !note1.isBlank()) {
                b.note.text = note1
                b.note.visibility = View.VISIBLE
            } else if (note2 != null && !note2.isBlank()) {
                b.note.text = " "
                b.note.visibility = View.VISIBLE
            } else {
                b.note.visibility = View.GONE
            }
        }

        /**
         * A null or blank caption hides the whole captionArea even when isVisible is true.
         */
        fun bindCaption(b: MsPropertyListGalleryPhotoPageItemBinding, caption: String?, isVisible: Boolean) {
            if (isVisible && caption != null && !caption.isBlank()) {
                b.captionArea.visibility = View.VISIBLE
                b.caption.text = caption
                b.caption.visibility = View.VISIBLE

                b.caption.post {
                    // Re-measure the caption area once the caption is laid out
                    b.captionArea.requestLayout()
                }
            } else {
                b.captionArea.visibility = View.GONE
            }
        }
    }
}
