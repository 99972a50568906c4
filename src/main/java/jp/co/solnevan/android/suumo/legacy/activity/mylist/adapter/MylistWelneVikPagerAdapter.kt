/*
 * Supplies the ViewPager pages of the WelneVik gallery, mixing action pages and photo pages. Photo
 * pages show a category and a caption. After the first layout pass, each caption checks whether
 * its text was cut short, shows an arrow if so, and records that per position in
 * ellipsisByPosition. Only the first page to finish layout decides whether logImpCaption fires.
 * showCaptions is read only in instantiateItem, so it must be set before pages are built, or
 * before a notifyDataSetChanged rebuilds them. When the photo frame's animation ends, the activity
 * is finished.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistWelneVikActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistWelneVikPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

@SuppressLint("UseCompatLoadingForDrawables")
class MylistWelneVikPagerAdapter(
    val context: Context,
    val itemVariables: List<MylistWelneVikActivity.ItemVariable>,
    val mylistWelneVikListener: ActionListener
) : PagerAdapter(),
    PhotoFrameLayout.ActionListener,
    View.OnClickListener {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val imageViewUtil = ImageViewUtil()

    // false のときキャプションを表示しない
    var showCaptions = true
    private var captionsChecked = false
    val pageLimit = 2
    /**
     * Each lazy wraps a supplier built from this adapter and index 0 or 1; its value is computed
     * on first access and then cached.
     */
    val lazyFirst = lazy(MylistWelneVikArrowDrawableSupplier(this, 0))
    val lazySecond = lazy(MylistWelneVikArrowDrawableSupplier(this, 1))
    /**
     * Keyed by page position: each rebuilt page overwrites its entry, and entries are never
     * removed here.
     */
    val ellipsisByPosition = mutableMapOf<Int, Boolean>()

    override fun getCount(): Int = itemVariables.size

    /**
     * Returning POSITION_NONE means every notifyDataSetChanged rebuilds all pages, which rechecks
     * captions and overwrites ellipsisByPosition.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = itemVariables[position]
        val view: View
        if (item is MylistWelneVikActivity.ActionItemVariable) {
            val binding: MylistWelneVikActionPageItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.activityx_mylist_mylistmsgallery_action_page_item,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            // Action pages get the item itself plus four listeners with codes 0 to 3.
            binding.itemVariable = item
            binding.itemClickListener = MylistWelneVikClickListener(this, 0)
            binding.closeClickListener = MylistWelneVikClickListener(this, 1)
            binding.zoomClickListener = MylistWelneVikClickListener(this, 2)
            binding.nextClickListener = MylistWelneVikClickListener(this, 3)
            view = binding.root
        } else {
            // Any item that is not an action item must be a PhotoItemVariable; any other type
            // throws ClassCastException.
            item as MylistWelneVikActivity.PhotoItemVariable
            val binding: MylistWelneVikPhotoPageItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.activityx_mylist_mylistmsgallery_photo_page_item,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            imageViewUtil.loadImage(binding.photoView, item.propertyImageUrl)
            binding.photoView
                .setOnViewTapListener(androidx.work.ChildViewCallback(8, this, binding))
            binding.photoFrame.setActionListener(this)
            binding.photoFrame.setPhotoView(binding.photoView)

            val category = item.category
            // The category string fills the view named captionText, and the caption fills
            // categoryText; the ellipsis check below measures categoryText, so it measures the
            // caption.
            binding.captionText.text = category

            val caption = item.caption
            val isCaptionAlive = !caption.isNullOrEmpty()
            val captionText = binding.categoryText
            captionText.text = caption
            // The caption view is hidden when the caption is null or empty.
            captionText.isVisible = isCaptionAlive
            // The check waits for global layout because the TextView has a Layout only after
            // measuring, and removing the listener at the end makes it run once per page view.
            captionText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val arrowImage = binding.captionArrow
                    // 2行目が省略されていれば矢印を表示する
                    val ellipsisCount = binding.categoryText.layout?.getEllipsisCount(1) ?: 0
                    binding.captionArrow.isVisible = ellipsisCount > 0
                    ellipsisByPosition[position] = arrowImage.isVisible
                    // captionsChecked is shared by all pages, so only the first page to finish
                    // layout decides, and logImpCaption runs at most once per adapter.
                    if (!captionsChecked) {
                        if (arrowImage.isVisible) {
                            mylistWelneVikListener.activity.viewModel.logImpCaption()
                        }
                        captionsChecked = true
                    }
                    captionText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // The category block hides only when both strings are null or empty; for example,
            // category "" with caption null hides it.
            val isTextAlive = !category.isNullOrEmpty() || isCaptionAlive
            binding.categoryLayout.isVisible = isTextAlive

            // showCaptions false overrides the visibility computed above, but the layout listener
            // is still registered and can still log.
            if (!showCaptions) {
                binding.categoryLayout.isVisible = false
                captionText.isVisible = false
            }

            // Tapping the category area cycles the zoom with animation: below midScale it zooms to
            // midScale, exactly at midScale it returns to minimumScale, and above midScale it
            // comes back to midScale.
            binding.setCategoryClickListener(View.OnClickListener {
                if (binding.photoView.scale < binding.photoView.midScale) {
                    binding.photoView.setScale(binding.photoView.midScale, true)
                } else if (binding.photoView.scale == binding.photoView.midScale) {
                    binding.photoView.setScale(binding.photoView.minimumScale, true)
                } else {
                    binding.photoView.setScale(binding.photoView.midScale, true)
                }
            })
            view = binding.root
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The end of the photo frame's animation closes the gallery by finishing the activity exposed
     * by the listener.
     */
    override fun onAnimationFinished() {
        mylistWelneVikListener.activity.finish()
    }

    override fun onClick(v: View) {

    }

    /**
     * The gallery screen behind the pages: room layout toggle and the screen it finishes.
     */
    interface ActionListener {
        val activity: MylistWelneVikActivity
        val mylistWelneVikParamDto: MylistWelneVikParamDto
        fun toggleRoomLayoutVisibility()
    }
}
