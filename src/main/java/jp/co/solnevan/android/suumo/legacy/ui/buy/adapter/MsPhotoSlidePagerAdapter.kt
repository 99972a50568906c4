/*
 * Pages through a property's photos in a ViewPager, where an entry whose url is the marker
 * "isAction" becomes an action page instead of a photo. The action page's title, panels, icons and
 * mylist text are chosen from the constructor flags when the page is instantiated. Photo pages get
 * a click listener carrying their position and load their image. Each page's root view is added to
 * the container and returned as its key, matched by identity and removed again in destroyItem.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page, which
 * is how new values of the mutable mylist fields reach the screen.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPhotoSlidePagerActionItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPhotoSlidePagerPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.ColumnLinkClickListener
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * mylistIconResId and addedToMylist are vars read only inside instantiateItem, so after changing
 * them the owner needs notifyDataSetChanged to rebuild the action page with the new values.
 */
class MsPhotoSlidePagerAdapter(
        private val context: Context,
        private val photos: List<MsPhotoDto>,
        val listener: ActionListener,
        private val showMylist: Boolean,
        private val visitAvailable: Boolean,
        private val inquiryAvailable: Boolean,
        val inquiryIconResId: Int,
        var mylistIconResId: Int?,
        var addedToMylist: Boolean) : PagerAdapter() {

    /**
     * Not called directly here; the listener objects created in instantiateItem receive the
     * adapter, which exposes listener.
     */
    interface ActionListener {
        fun onPhotoClicked(position: Int)
        fun onInquiryClicked()
        fun onVisitClicked()
        fun onMylistClicked()
        fun onActionItemClicked()
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = photos.size
    /**
     * Every page counts as removed on notifyDataSetChanged, so all pages are destroyed and
     * instantiated again.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
    /**
     * instantiateItem returns the page view itself as its key, so matching a view to its key is
     * plain equality.
     */
    override fun isViewFromObject(v: View, o: Any): Boolean = v == o
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoItem = photos[position]
        // The action block is an entry whose url is the marker "isAction"
        val isAction = "isAction" == photoItem.url
        // The two branches yield different binding classes; the type checks below pick the
        // matching setup.
        val binding = if (isAction) {
            DataBindingUtil.inflate<MsPhotoSlidePagerActionItemBinding>(
                    inflater,
                    R.layout.ui_buy_msphotoslidepager_action_item,
                    container,
                    false,
                    DataBindingUtil.getDefaultComponent()
            )!!
        } else {
            DataBindingUtil.inflate<MsPhotoSlidePagerPageItemBinding>(
                    inflater,
                    R.layout.ui_buy_msphotoslidepager_page_item,
                    container,
                    false,
                    DataBindingUtil.getDefaultComponent()
            )!!
        }

        if (binding is MsPhotoSlidePagerActionItemBinding) {
            // Either visit or inquiry is enough to show the action panel. Example: visit
            // available, inquiry not and showMylist false gives showAction true and selects the
            // visit title.
            val showAction = visitAvailable || inquiryAvailable
            // Title
            val titleText = if (showAction && showMylist) {
                context.getString(R.string.label_ui_buy_msphotoslidepager_action_item_inquiry_and_visit_title)
            } else if (!showAction && showMylist) {
                context.getString(R.string.label_ui_buy_msphotoslidepager_action_item_mylist_only_title)
            } else if (showAction && !showMylist) {
                context.getString(R.string.label_ui_buy_msphotoslidepager_action_item_visit_title)
            } else {
                context.getString(R.string.label_ui_buy_msphotoslidepager_action_item_mylist_only_title)
            }
            // Flag 0 is the legacy HTML mode, so markup inside the title strings renders as
            // styling.
            binding.titleText.setText(Html.fromHtml(titleText, 0))
            // Action block visibility
            binding.actionHeader.setVisibility(if (showAction || showMylist) View.VISIBLE else View.GONE)
            // Visit or Inquiry text and icon
            binding.actionLabel.setVisibility(if (showAction) View.VISIBLE else View.GONE)
            // With showAction false the inquiry icon and inquiry listener are left untouched.
            // Otherwise the same inquiry click target is wired with code 0 or code 1, depending on
            // whether inquiry is offered.
            if (showAction) {
                val visibility = if (inquiryAvailable) View.VISIBLE else View.GONE
                binding.inquiryIcon.setVisibility(visibility)
                if (inquiryAvailable) {
                    binding.inquiryIcon.setImageResource(inquiryIconResId)
                    binding.inquiryIcon.setVisibility(View.VISIBLE)
                    binding.setInquiryListener(ActionItemClickListener(this, 0))
                } else {
                    binding.inquiryIcon.setVisibility(View.GONE)
                    binding.setInquiryListener(ActionItemClickListener(this, 1))
                }
            }
            // Mylist divider
            binding.mylistDivider.setVisibility(if (showAction && showMylist) View.VISIBLE else View.GONE)
            // Visit/Inquiry panel visibility
            binding.actionPanel.setVisibility(if (showAction) View.VISIBLE else View.GONE)
            // Mylist panel visibility
            binding.mylistSection.setVisibility(if (showMylist) View.VISIBLE else View.GONE)
            // Mylist icon
            if (showMylist) {
                // With no icon id the mylist icon keeps the image set in the layout.
                if (mylistIconResId != null) {
                    binding.mylistIcon.setImageResource((mylistIconResId)!!.toInt())
                }
                binding.setMylistListener(ActionItemClickListener(this, 2))
            }
            // Mylist text
            val buttonTextResId = if (addedToMylist)
                R.string.label_ui_buy_msphotoslidepager_action_item_already_added_mylist
            else
                R.string.label_ui_buy_msphotoslidepager_action_item_added_mylist
            binding.mylistButton.setText(buttonTextResId)
            val heartIconId = if (addedToMylist)
                R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_on
            else
                R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_off
            // Only the left drawable is set; 0 leaves top, right and bottom without a drawable.
            binding.mylistButton.setCompoundDrawablesWithIntrinsicBounds(heartIconId, 0, 0, 0);
            // Button click listener
            binding.setActionListener(ActionItemClickListener(this, 3))
        } else if (binding is MsPhotoSlidePagerPageItemBinding) {
            val binding = binding as MsPhotoSlidePagerPageItemBinding
            binding.setPhotoClickListener(ColumnLinkClickListener(position, this, 7))
            ImageViewUtil().loadImage(binding!!.itemImageView, photoItem.url)
        }

        // ViewPager expects the page to be added to the container here; the same root is returned
        // as the key that isViewFromObject compares and destroyItem removes.
        container.addView(binding.root)

        return binding.root
    }
}
