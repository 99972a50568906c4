/*
 * Builds ViewPager pages from a list of ItemVariable entries. Each ActionItemVariable becomes an
 * action page whose note text and four click handlers forward to ActionListener. Every other entry
 * is cast to PhotoItemVariable and becomes a photo page with a category label and caption. Photo
 * captions always pass through setCaptionText and then updateCaption, which hands long captions to
 * setCollapsedCaption. The enableExpansion flag on each item remembers whether its caption needs
 * collapsing, so later rebuilds skip measuring it. A stored preference sets whether captions start
 * visible, and taps or drags on the photo toggle them.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery.ui.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.ItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.ms.ui.view.MsPhotoFrameLayout

class MsPropertyListGalleryAdapter(
    private val context: Context,
    itemVariables: List<ItemVariable>,
    val listener: ActionListener,
) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private val preferenceConfig = PreferenceConfig(context)
    /**
     * getCount reads this list directly, so after it is replaced the pager must be notified before
     * it asks for positions beyond the new size.
     */
    var itemVariables: List<ItemVariable> = itemVariables

    /**
     * Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate all
     * pages, so replacing itemVariables rebuilds every view instead of reusing stale ones.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getCount(): Int = itemVariables.size

    /**
     * instantiateItem returns the page's root view as its key, so comparing the view with the key
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (val itemVariable = itemVariables[position]) {
            is ActionItemVariable -> {
                val binding = DataBindingUtil.inflate<MsPropertyListGalleryActionPageItemBinding>(
                    inflater,
                    R.layout.activityx_buy_mspropertylistgallery_action_page_item,
                    container,
                    false,
                )

                binding.actionItem = itemVariable

                // The note is picked from two flags. For example, canVisit false, canQuickVisit
                // true and canInquiry false gives visitEnabled true and inquiryEnabled false,
                // which selects note1_3. If all three are false the note is empty and the detail
                // text view is hidden.
                val visitEnabled = itemVariable.canVisit || itemVariable.canQuickVisit
                val inquiryEnabled = itemVariable.canInquiry
                val note =
                    when {
                        visitEnabled && inquiryEnabled ->
                            context.getString(R.string.label_buy_mspropertylistgallery_action_page_item_note1_1)

                        !visitEnabled && inquiryEnabled ->
                            context.getString(R.string.label_buy_mspropertylistgallery_action_page_item_note1_2)

                        visitEnabled && !inquiryEnabled ->
                            context.getString(R.string.label_buy_mspropertylistgallery_action_page_item_note1_3)

                        else -> ""
                    }
                // The note resource is parsed as HTML in legacy mode, so markup inside the string
                // is rendered rather than shown as text.
                if (note.isNotEmpty()) {
                    binding.detailTextView.text =
                        Html.fromHtml(
                            note,
                            Html.FROM_HTML_MODE_LEGACY,
                        )
                } else {
                    binding.detailTextView.visibility = View.GONE
                }

                // The mylist drawable goes only on the start side of the name. The zeros leave the
                // top, end and bottom sides without a drawable.
                binding.nameTextView.setCompoundDrawablesWithIntrinsicBounds(itemVariable.mylistDrawable, 0, 0, 0)

                // The numbered listeners are mapped as second to inquiry, third to visit, fourth
                // to quick visit and first to mylist. The layout decides which view each one is
                // bound to.
                binding.secondClickListener =
                    View.OnClickListener {
                        listener.onInquiryClicked()
                    }
                binding.thirdClickListener =
                    View.OnClickListener {
                        listener.onVisitClicked()
                    }
                binding.fourthClickListener =
                    View.OnClickListener {
                        listener.onQuickVisitClicked()
                    }
                binding.firstClickListener =
                    View.OnClickListener {
                        listener.onMylistClicked()
                    }
                binding.root
            }

            else -> {
                // Any entry that is not an ActionItemVariable must be a PhotoItemVariable,
                // otherwise this cast throws ClassCastException.
                itemVariable as PhotoItemVariable
                val binding = DataBindingUtil.inflate<MsPropertyListGalleryPhotoPageItemBinding>(
                    inflater,
                    R.layout.activityx_buy_mspropertylistgallery_photo_page_item,
                    container,
                    false,
                )

                // 画像読み込み
                val photoView = binding.photoView
                photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageViewUtil().loadImage(
                    photoView,
                    itemVariable.imageUrl,
                    375,
                    context.getColor(R.color.gl_gray1),
                    false,
                )
                // タップでキャプションの表示・非表示を切り替える
                photoView.setOnViewTapListener { _, _, _ ->
                    val isVisible = binding.captionLayout.visibility != View.VISIBLE
                    setCaptionText(binding, itemVariable.category, itemVariable.caption, isVisible)
                    updateCaption(binding, itemVariable, isVisible)
                }

                // タップ・スワイプリスナー
                binding.photoFrame.setActionListener(
                    object : MsPhotoFrameLayout.ActionListener {
                        override fun onDragStarted() {
                            // Starting a drag always hides the caption before the listener is
                            // told.
                            setCaptionText(binding, itemVariable.category, itemVariable.caption, false)
                            updateCaption(binding, itemVariable, false)

                            listener.onCaptionHidden()
                        }

                        override fun onDragCancelled() {
                            // Cancelling a drag always shows the caption again, even if it was
                            // hidden before the drag started.
                            setCaptionText(binding, itemVariable.category, itemVariable.caption, true)
                            updateCaption(binding, itemVariable, true)

                            listener.onActionConfirmed()
                        }

                        override fun onDismissed() {
                            listener.onDismissed()
                        }
                    })
                // The frame gets a reference to the photo view so it can work with the image
                // during drag handling.
                binding.photoFrame.photoView = photoView

                // キャプション
                val isVisible = preferenceConfig.getBoolean("prefecture_photo_flg", false)
                // Captions start hidden unless the preference flag has been stored as true.
                setCaptionText(binding, itemVariable.category, itemVariable.caption, isVisible)
                updateCaption(binding, itemVariable, isVisible)

                // 広告表記
                binding.advertisingTextView.visibility =
                    if (itemVariable.corporateAdvertisingFlag) View.VISIBLE else View.GONE

                binding.root
            }
        }
        // The page is attached to the container here, and destroyItem later removes this same view
        // through the returned object.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun setCaptionText(
        binding: MsPropertyListGalleryPhotoPageItemBinding,
        category: String?,
        caption: String?,
        isVisible: Boolean,
    ) {
        binding.categoryTextView.run {
            // With captions hidden but caption text present, the category view stays visible
            // holding a single space. It is removed only when the caption is null or blank.
            if (isVisible && !category.isNullOrBlank()) {
                text = category
                visibility = View.VISIBLE
            } else if (!caption.isNullOrBlank()) {
                text = " "
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun updateCaption(
        binding: MsPropertyListGalleryPhotoPageItemBinding,
        itemVariable: PhotoItemVariable,
        isVisible: Boolean,
    ) {
        binding.captionLayout.run {
            // A null or blank caption hides the layout and returns early, so enableExpansion keeps
            // whatever value it had.
            if (isVisible && !itemVariable.caption.isNullOrBlank()) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                return
            }
        }

        val caption = binding.captionTextView
        val captionContent = itemVariable.caption
        // A null enableExpansion means the caption has not been measured yet. True or false is the
        // cached result, which lets rebuilt pages skip waiting for layout.
        if (itemVariable.enableExpansion != null) {
            caption.text = captionContent
            caption.visibility = View.VISIBLE
            if (itemVariable.enableExpansion == true) {
                setCollapsedCaption(binding, caption, itemVariable)
            } else {
                itemVariable.enableExpansion = false
                // A caption known to fit is shown with no line limit, and the expand arrow and its
                // frame are hidden.
                caption.maxLines = Integer.MAX_VALUE
                binding.photoExpansionImage.visibility = View.GONE
                binding.photoFrameLayout.visibility = View.GONE
            }
        } else {
            caption.text = captionContent
            caption.visibility = View.VISIBLE
            // 行数はレイアウト後でないと取得できないため post で判定する
            binding.root.post {
                // For example, a caption laid out over three lines is collapsed to two with an
                // ellipsis. One laid out over two lines is marked as not expandable.
                if (caption.lineCount > 2) {
                    setCollapsedCaption(binding, caption, itemVariable)
                } else {
                    itemVariable.enableExpansion = false
                    binding.photoExpansionImage.visibility = View.GONE
                    binding.photoFrameLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun setCollapsedCaption(
        binding: MsPropertyListGalleryPhotoPageItemBinding,
        caption: TextView,
        itemVariable: PhotoItemVariable,
    ) {
        // Marking the item as expandable means later calls to updateCaption go straight back to
        // this collapsed state without measuring again.
        itemVariable.enableExpansion = true
        caption.ellipsize = TextUtils.TruncateAt.END
        caption.maxLines = 2
        binding.photoExpansionImage.visibility = View.VISIBLE
        // The down arrow is shown with the collapsed two-line caption.
        binding.photoExpansionImage
            .setImageResource(R.drawable.ic_ms_icon_normal_18px_arrow_down_white)
        binding.photoFrameLayout.visibility = View.VISIBLE
        // キャプションの展開・折りたたみを切り替える (two lines <-> unlimited, with the arrow)
        binding.setPhotoPageItemVariable(ClickDispatcher(0, caption, binding))
    }

    /**
     * Receives drag, dismiss and action-page button events from the pages this adapter builds.
     */
    interface ActionListener {
        fun onActionConfirmed()

        fun onCaptionHidden()

        fun onDismissed()

        fun onInquiryClicked()

        fun onVisitClicked()

        fun onQuickVisitClicked()

        fun onMylistClicked()
    }
}
