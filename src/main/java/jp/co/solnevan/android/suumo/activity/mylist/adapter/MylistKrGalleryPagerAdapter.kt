/*
 * Turns a list of gallery items into ViewPager pages. A placeholder item becomes an action card
 * with three click handlers. Any other item is cast to a photo item and becomes a photo page with
 * an image, a category and a caption. instantiateItem inflates each page through data binding,
 * adds it to the container and returns the view itself as the page key, which isViewFromObject and
 * destroyItem rely on. A swipe-close reported by a page's photo frame is passed on to the listener
 * as a page reset.
 */
package jp.co.solnevan.android.suumo.activity.mylist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import bindings.KrActionPageBinding
import bindings.KrPhotoPageBinding
import clicks.ActionClickHandler
import clicks.ActionClickHandler2
import clicks.FunctionClickWrapper
import imageloading.ImageLoader
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.mylist.MylistKrGalleryActivity
import jp.co.solnevan.android.suumo.ui.PhotoFrameLayout
import layoutlisteners.CaptionLayoutListener
import photoclicks.KrPhotoClickHandler
import taps.PhotoTapListener

/**
 * [jp.co.solnevan.android.suumo.activity.mylist.MylistKrGalleryActivity]表示用のアダプタ
 */
@SuppressLint("UseCompatLoadingForDrawables")
class MylistKrGalleryPagerAdapter(
        private val context: Context,
        private val items: List<MylistKrGalleryActivity.PhotoItem>,
        private val listener: Listener
) : PagerAdapter(), PhotoFrameLayout.PhotoActionListener, View.OnClickListener {

    private val inflater = LayoutInflater.from(context)

    private val imageLoader = ImageLoader()

    /** キャプションを表示するか. （ただし画像に応じて自動で非表示となる場合あり） */
    var captionVisible = true

    var isZoomed: Boolean = false

    /** 保持するPageViewの数 */
    val offscreenPageLimit = 2

    /**
     * Loaded from the context on first access, then reused for every later access.
     */
    private val captionArrowUp by lazy {
        context.getDrawable(R.drawable.ic_common_arrow_white_up)
    }

    private val captionArrowDown by lazy {
        context.getDrawable(R.drawable.ic_common_arrow_white_down)
    }

    private val pageViews = LinkedHashMap<Int, View>()

    /**
     * The layout is chosen by item type; every item that is not a placeholder must be a
     * PhotoItemVariable, or the cast below throws ClassCastException.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageItem = items[position]

        val pageView: View
        if (pageItem is MylistKrGalleryActivity.PhotoItemPlaceholder) {
            // アクション誘導カードの場合

            val binding = DataBindingUtil.inflate<KrActionPageBinding>(
                    inflater,
                    R.layout.activityx_mylist_mylistkrgallery_action_page_item,
                    container,
                    false
            )

            // Each handler receives this adapter and an integer; the meaning of the integer is
            // decided inside the handler classes.
            binding.setOnPrimaryClick(FunctionClickWrapper(this, 6))
            binding.setOnSecondaryClick(ActionClickHandler2(this, 5))
            binding.setOnTertiaryClick(ActionClickHandler(this, 3))

            pageView = binding.root
        } else {
            // 物件画像の場合

            pageItem as MylistKrGalleryActivity.PhotoItemVariable

            val binding = DataBindingUtil.inflate<KrPhotoPageBinding>(
                    inflater,
                    R.layout.activityx_mylist_mylistkrgallery_photo_page_item,
                    container,
                    false
            )

            // The image is loaded from the item's URL into the photo view of this page.
            imageLoader.load(binding.photoView, pageItem.propertyImageUrl)
            // The tap listener gets the adapter, this page's binding and an integer, so taps on
            // the photo are handled per page.
            binding.photoView.setOnViewTapListener(PhotoTapListener(this, binding, 1))

            // The adapter becomes the frame's PhotoActionListener, so the frame's onTap and
            // onSwipeClose callbacks reach this adapter.
            binding.photoFrameLayout.actionListener = this
            binding.photoFrameLayout.photoView = binding.photoView

            // カテゴリーが存在する場合
            if (!pageItem.category.isNullOrBlank()) {
                binding.categoryTextView.text = pageItem.category
                binding.categoryTextView.visibility = View.VISIBLE
            } else if (!pageItem.caption.isNullOrBlank()) {
                // キャプションのみ存在する場合は空白を表示
                binding.categoryTextView.text = " "
                // The view stays VISIBLE with a single space rather than GONE, so the category row
                // keeps its place in the layout when only a caption exists.
                binding.categoryTextView.visibility = View.VISIBLE
            } else {
                // カテゴリもキャプションなし
                binding.categoryTextView.visibility = View.GONE
            }

            //キャプション
            binding.captionTextView.visibility =
                    if (!pageItem.caption.isNullOrBlank()) View.VISIBLE else View.GONE
            // Setting the text is harmless when the caption is null or blank, because the view was
            // hidden just above.
            binding.captionTextView.text = pageItem.caption

            // A new listener is added each time a page is built; it receives the binding, this
            // adapter and the page position, and runs after layout passes of the caption's view
            // tree.
            binding.captionTextView.viewTreeObserver.addOnGlobalLayoutListener(CaptionLayoutListener(binding, this, position))

            // captionVisible is read only while a page is built. A later change shows on a page
            // only once that page is instantiated again.
            if (!captionVisible) {
                binding.captionLayout.visibility = View.GONE
            }

            binding.setOnPageClick(KrPhotoClickHandler(binding, this, 4))

            pageView = binding.root
        }

        // The page view is its own key object, which isViewFromObject compares against.
        container.addView(pageView)

        return pageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView(obj as View)
    }

    override fun getCount() = items.size

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed, so notifyDataSetChanged makes the pager destroy and rebuild
        // all pages.
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun onTap() {
    }

    override fun onSwipeClose() {
        // A swipe-close gesture on any photo page is forwarded as a page reset.
        listener.onPageReset()
    }

    override fun onClick(view: View?) {
    }

    /**
     * [MylistKrGalleryPagerAdapter]向けのリスナ。
     */
    interface Listener {

        fun onPrimaryAction()

        fun onSecondaryAction()

        fun onCaptionToggled(visible: Boolean)

        fun onTertiaryAction()

        fun onPageScrolled()

        fun onPageReset()

    }

}
