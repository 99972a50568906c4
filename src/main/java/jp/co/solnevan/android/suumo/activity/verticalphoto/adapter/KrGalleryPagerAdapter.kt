/*
 * Builds one ViewPager page for each gallery entry: a SpecialItem gets an action page whose click
 * handlers lead back to the listener or to this adapter, and every other entry is treated as a
 * photo page. A photo page loads its image, fills in the category and caption text, and registers
 * tap, frame-action and layout handlers. Each page view is added to the container when it is
 * created and removed when it is destroyed, and the view itself serves as the page key. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page, so a changed
 * captionEnabled is picked up by the new pages.
 */
package jp.co.solnevan.android.suumo.activity.verticalphoto.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import click.ActionClickHandler
import click.ActionClickHandler2
import click.FunctionClickWrapper
import databinding.ActionPageItemBinding
import databinding.PhotoPageItemBinding
import handler.KrPhotoClickHandler
import image.ImageLoader
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.verticalphoto.KrGalleryActivity
import jp.co.solnevan.android.suumo.ui.PhotoFrameLayout
import observer.GlobalLayoutListener

/**
 * ギャラリーのPagerAdapter
 */
@SuppressLint("UseCompatLoadingForDrawables")
class KrGalleryPagerAdapter(
    private val context: Context,
    private val items: List<KrGalleryActivity.GalleryItem>,
    private val listener: PagerActionListener
) : PagerAdapter(), PhotoFrameLayout.PhotoActionListener, View.OnClickListener {
    private val inflater = LayoutInflater.from(context)
    private val imageLoader : ImageLoader = ImageLoader()
    private val viewCache = mutableMapOf<Any, Any>()
    var captionEnabled = true
    private val captionMaxLines = 2
    var isCaptionExpanded = false

    private val arrowUpDrawable: Drawable? by lazy {
        return@lazy context.getDrawable(R.drawable.ic_common_arrow_blue_up)
    }

    private val arrowDownDrawable: Drawable? by lazy {
        return@lazy context.getDrawable(R.drawable.ic_common_arrow_blue_down)
    }

    /**
     * Callbacks to the adapter's owner. Of these, the code here calls only onTap, from the action
     * page's function wrapper, and onSwipeClose, forwarded from photo frames.
     */
    interface PagerActionListener {
        fun onTap()
        fun onSwipeClose()
        fun onActionA()
        fun onActionB()
        fun onActionC(isVisible: Boolean)
        fun onActionD()
    }

    override fun onClick(view: View?) {}

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // Items must be either SpecialItem or PhotoItem, because the false branch casts every
        // other item to PhotoItem.
        val rootView = when (item is KrGalleryActivity.SpecialItem) {
            true -> {
                val binding : ActionPageItemBinding = DataBindingUtil.inflate(
                    inflater, R.layout.activityx_verticalphoto_krgallery_action_page_item, container, false
                )
                // The tap wrapper calls the owner's listener directly, while the two action
                // handlers are given this adapter.
                binding.functionClickListener = FunctionClickWrapper { listener.onTap() }
                binding.actionClickListener2 = ActionClickHandler2(this)
                binding.actionClickListener = ActionClickHandler(this)
                binding.root
            }
            false -> {
                val photoItem = item as KrGalleryActivity.PhotoItem
                val binding : PhotoPageItemBinding = DataBindingUtil.inflate(
                    inflater, R.layout.activityx_verticalphoto_krgallery_photo_page_item, container, false
                )

                imageLoader.load(binding.photoView, photoItem.propertyImageUrl)
                // The lambda reads krPhotoClickListener when the tap happens, so it calls the
                // handler assigned at the end of this branch; the safe call only matters if that
                // binding variable is still null.
                binding.photoView.setOnViewTapListener { _, _, _ ->
                    binding.krPhotoClickListener?.photoFrameDidTapped()
                }
                // The frame reports photo actions such as a swipe-close back to this adapter,
                // which forwards them in onSwipeClose.
                binding.frameLayout.setActionListener(this)
                binding.frameLayout.setPhotoView(binding.photoView)

                // The category row is shown with the category when there is one. If there is only
                // a caption, the row shows a single space so it stays visible, and if neither is
                // present the row is hidden. For example, a null category with a non-blank caption
                // gives a visible row containing " ".
                if (photoItem.category.isNullOrBlank().not()) {
                    binding.categoryText.text = photoItem.category
                    binding.categoryText.visibility = View.VISIBLE
                }
                else if (photoItem.caption.isNullOrBlank().not()) {
                    binding.categoryText.text = " " // カテゴリー欄を空白で表示したままにする
                    binding.categoryText.visibility = View.VISIBLE
                }
                else {
                    binding.categoryText.visibility = View.GONE
                }
                binding.captionText.visibility = if (photoItem.caption.isNullOrBlank().not()) View.VISIBLE else View.GONE
                binding.captionText.text = photoItem.caption

                // A new layout listener is registered on every inflation and is given this page's
                // binding, the adapter and the position.
                binding.captionText.viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutListener(binding, this, position)
                )

                // The arrow is hidden only when captions are disabled; otherwise it keeps the
                // visibility set in the layout.
                if (captionEnabled.not()) binding.arrowView.visibility = View.GONE

                binding.krPhotoClickListener = KrPhotoClickHandler(binding, this)

                binding.root
            }
        }
        // PagerAdapter requires instantiateItem to add the page itself, and the returned view is
        // the key that isViewFromObject later compares by equality.
        container.addView(rootView)
        return rootView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj


    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun onTap() {}

    override fun onSwipeClose() {
        listener.onSwipeClose()
    }
}
