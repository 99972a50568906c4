/*
 * Supplies ViewPager pages for a property photo gallery built from a fixed item list.
 * ActionItemVariable entries get an action page with three listeners, and all others are cast to
 * PhotoItemVariable and get a photo page inside a PhotoFrameLayout. The adapter acts as that
 * frame's listener, so a finished frame animation closes the gallery activity obtained from
 * actionListener. Photo pages share adapter state: captionVisibility records per position whether
 * the caption arrow shows, and captionChecked lets only the first page to finish layout decide the
 * caption impression log. Each page view is also the key object ViewPager tracks.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistKrGalleryActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistKrGalleryPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

@SuppressLint("UseCompatLoadingForDrawables")
class MylistKrGalleryPagerAdapter(
    val context: Context,
    val itemVariables: List<ItemVariable>,
    val actionListener: ActionListener
) : PagerAdapter(),
    PhotoFrameLayout.ActionListener, View.OnClickListener {
    /**
     * The gallery screen behind the pages: footer toggle and the screen the last page acts on.
     */
    interface ActionListener {
        val activity: MylistKrGalleryActivity
        val paramDto: MylistKrGalleryParamDto
        fun toggleFooter()
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val imageViewUtil = ImageViewUtil()
    /**
     * Read only when a photo page is instantiated, so a change affects pages created afterwards,
     * not pages already on screen.
     */
    var showIndicator = true
    override fun getCount(): Int = itemVariables.size

    /**
     * Returning POSITION_NONE makes ViewPager discard and recreate every page on
     * notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun onAnimationFinished() {
        actionListener.activity.finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = itemVariables[position]
        val view: View
        if (item is ActionItemVariable) {
            val binding = DataBindingUtil.inflate<MylistKrGalleryActionPageItemBinding>(
                inflater, R.layout.activityx_mylist_mylistkrgallery_action_page_item,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            binding.actionItem = item
            // The action page gets three listeners that share this adapter and differ only in
            // their codes 0, 1 and 2.
            binding.firstListener = MylistKrGalleryClickListener(this, 0)
            binding.secondListener = MylistKrGalleryClickListener(this, 1)
            binding.thirdListener = MylistKrGalleryClickListener(this, 2)
            view = binding.root
        } else {
            // Every item that is not an ActionItemVariable must be a PhotoItemVariable, or this
            // cast throws ClassCastException.
            val photoItem = item as PhotoItemVariable
            val binding = DataBindingUtil.inflate<MylistKrGalleryPhotoPageItemBinding>(
                inflater, R.layout.activityx_mylist_mylistkrgallery_photo_page_item,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            val photoView = binding.photoView
            imageViewUtil.loadImage(photoView, photoItem.propertyImageUrl, centerInsideFill = true)
            photoView.setOnViewTapListener(androidx.work.ChildViewCallback(7, this, binding))

            val photoFrame = binding.photoFrameLayout
            photoFrame.setActionListener(this)
            photoFrame.setPhotoView(photoView)

            val category = photoItem.category
            val caption = photoItem.caption
            val categoryText = binding.captionText
            categoryText.apply {
                // A non-blank category is shown as text; with no category but a non-blank caption
                // the view stays visible holding a single space; with neither it is hidden.
                if (category != null && !category.isBlank()) {
                    text = category
                    visibility = View.VISIBLE
                } else if (caption != null && !caption.isBlank()) {
                    text = " "
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            binding.categoryText.apply {
                // Blank counts as missing, so a caption of "  " hides this view just as null does.
                val isVisibleCaption = !(caption == null || caption.isBlank())
                visibility = if (isVisibleCaption) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = caption
                // キャプションが省略表示されている場合のみ矢印を表示する
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // getEllipsisCount(1) checks the second line, so the arrow appears only
                        // when the caption is cut off there; before layout exists the arrow is
                        // hidden.
                        val isEllipsized = layout != null && layout.getEllipsisCount(1) > 0
                        binding.captionArrow.apply {
                            visibility = if (isEllipsized) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                        // Keyed by page position, so a page that is recreated overwrites its
                        // earlier entry.
                        captionVisibility[position] = binding.captionArrow.visibility == View.VISIBLE
                        // Only the first page to finish layout decides this. If its arrow is
                        // hidden, logImpCaption is never called by this adapter.
                        if (!captionChecked) {
                            if (binding.captionArrow.visibility == View.VISIBLE) {
                                actionListener.activity.viewModel.logImpCaption()
                            }
                            captionChecked = true
                        }
                        // The listener removes itself after one pass, so each instantiated page
                        // evaluates its arrow once.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }

            if (!showIndicator) {
                binding.headerLayout.visibility = View.GONE
            }

            binding.setPhotoPageListener(ClickDispatcher(14, binding, this))
            view = binding.root
        }
        container.addView(view)
        return view
    }

    /**
     * Shared by all pages and never reset here, so the impression decision is made once per
     * adapter instance.
     */
    var captionChecked = false

    override fun onClick(v: View?) {}

    /**
     * instantiateItem returns the page view itself, so identity with the view is the page match
     * ViewPager needs.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    val offscreenPageLimit = 2

    /**
     * Yields the first ActionItemVariable in the list, or null when there is none.
     */
    val actionPageLazy = lazy {
        itemVariables.firstOrNull {
            it is ActionItemVariable
        }
    }
    /**
     * Takes the first photo and the next two items, clipped to the list end; e.g. with 5 items and
     * the first photo at 3 it gives subList(3, 5), and with no photo an empty list.
     */
    val photoPageLazy = lazy {
        itemVariables.run {
            this.indexOfFirst {
                it is PhotoItemVariable
            }.let {
                if (it < 0) emptyList<ItemVariable>() else subList(it, minOf(it + offscreenPageLimit + 1, size))
            }
        }
    }

    /**
     * Filled in by each photo page's layout listener with whether that position's caption arrow is
     * visible.
     */
    val captionVisibility = mutableMapOf<Int, Boolean>()

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
