/*
 * Turns a list of gallery items into ViewPager pages. An ActionItem becomes an action card: its
 * HTML subtitle and an extra section depend on buttonType, and it has four click handlers. Any
 * other item is cast to a photo item and becomes a photo page with an image, a category and a
 * caption. Each page view is added to the container and returned as its own key. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds every page, and a swipe-close from a
 * photo frame is passed on as listener.onPageReset.
 */
package jp.co.solnevan.android.suumo.activity.mylist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import bindings.MsActionPageBinding
import bindings.MsPhotoPageBinding
import clicks.ActionClickHandler
import clicks.ActionClickHandler2
import clicks.ActionPageClickListener
import clicks.ActivityFinishClickListener
import imageloading.ImageLoader
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.ui.PhotoFrameLayout
import layoutlisteners.MsCaptionLayoutListener
import photoclicks.MsPhotoClickHandler
import viewtaps.MsPhotoTapListener

@SuppressLint("UseCompatLoadingForDrawables")
class MylistWelneVikPagerAdapter(
        private val context: Context,
        private val items: List<MylistWelneVikActivity.GalleryItem>,
        private val listener: Listener
) : PagerAdapter(), PhotoFrameLayout.PhotoActionListener, View.OnClickListener {

    private val inflater = LayoutInflater.from(context)

    private val imageLoader = ImageLoader()

    /** キャプションを表示するか. （ただし画像に応じて自動で非表示となる場合あり） */
    var captionVisible = true

    var isZoomed: Boolean = false

    /** 保持するPageViewの数 */
    val offscreenPageLimit = 2

    private val captionArrowUp by lazy {
        context.getDrawable(R.drawable.ic_common_arrow_blue_up)
    }

    private val captionArrowDown by lazy {
        context.getDrawable(R.drawable.ic_common_arrow_blue_down)
    }

    private val pageViews = LinkedHashMap<Int, View>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageItem = items[position]
        val pageView: View

        if (pageItem is MylistWelneVikActivity.ActionItem) {
            //アクション誘導

            @StringRes val subTitleId = when (pageItem.buttonType) {
                0 -> R.string.label_mylist_mylistgallerypageradapter_ms_not_visit_page_item_action_buy_note2
                else -> R.string.label_mylist_mylistgallerypageradapter_ms_page_item_action_buy_note2
            }

            val binding = DataBindingUtil.inflate<MsActionPageBinding>(
                    inflater,
                    R.layout.activityx_mylist_mylistmsgallery_action_page_item,
                    container,
                    false
            )

            binding.C()

            val pageViewText = context.getString(subTitleId)
            // FROM_HTML_MODE_LEGACY parses the markup in the string resource into styled text, so
            // tags in the resource render as formatting rather than literal text.
            val result: Spanned = Html.fromHtml(pageViewText, Html.FROM_HTML_MODE_LEGACY)
            binding.subTitleTextView.text = result
            // This check is keyed on 0, the same value as the subtitle choice above, so the
            // subtitle and the extra section always switch together.
            if (pageItem.buttonType != 0) {
                binding.extraLayout.visibility = View.VISIBLE
            } else {
                binding.extraLayout.visibility = View.GONE
            }
            // Each handler receives this adapter and an integer; the meaning of the integer is
            // decided inside the handler classes.
            binding.setOnPrimaryClick(ActionClickHandler2(this, 6))

            binding.setOnSecondaryClick(ActionClickHandler(this, 4))

            binding.setOnTertiaryClick(ActivityFinishClickListener(this, 6))

            binding.setOnQuaternaryClick(ActionPageClickListener(this, 9))

            pageView = binding.root
        } else {
            //物件画像
            pageItem as MylistWelneVikActivity.PhotoItem

            val binding = DataBindingUtil.inflate<MsPhotoPageBinding>(
                    inflater,
                    R.layout.activityx_mylist_mylistmsgallery_photo_page_item,
                    container,
                    false
            )
            imageLoader.load(binding.photoView, pageItem.propertyImageUrl)
            // The tap listener gets this adapter and this page's binding, so taps on the photo are
            // handled per page.
            binding.photoView.setOnViewTapListener(MsPhotoTapListener(this, binding))

            // The adapter becomes the frame's PhotoActionListener, so the frame's swipe-close
            // reaches onSwipeClose below.
            binding.photoFrameLayout.actionListener = this
            binding.photoFrameLayout.photoView = binding.photoView

            //カテゴリ
            binding.categoryTextView.text = pageItem.category
            binding.captionTextView.text = pageItem.caption

            // isNullOrEmpty counts a caption of only spaces as present, so such a caption stays
            // VISIBLE.
            binding.captionTextView.visibility =
                    if (pageItem.caption.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A new listener is added each time a page is built; it receives the binding, this
            // adapter and the page position.
            binding.captionTextView.viewTreeObserver.addOnGlobalLayoutListener(MsCaptionLayoutListener(binding, this, position))

            // The row is hidden only when both texts are null or empty. For example, with a null
            // category and a caption "a", it stays VISIBLE.
            binding.categoryLayout.visibility =
                    if (pageItem.category.isNullOrEmpty() && pageItem.caption.isNullOrEmpty()) View.GONE else View.VISIBLE

            // When captionVisible is false, both views are hidden whatever the texts hold. The
            // flag is read only while a page is built.
            if (!captionVisible) {
                binding.categoryLayout.visibility = View.GONE
                binding.captionTextView.visibility = View.GONE
            }

            binding.setOnPageClick(MsPhotoClickHandler(binding, this, 4))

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
        // Every page counts as changed, so notifyDataSetChanged destroys and rebuilds all pages.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun onTap() {}

    override fun onSwipeClose() {
        // A swipe-close gesture on any photo page is forwarded as a page reset.
        listener.onPageReset()
    }

    override fun onClick(view: View?) {

    }

    /**
     * [MylistWelneVikPagerAdapter]向けのリスナ。
     */
    interface Listener {

        fun onPrimaryAction()

        fun onSecondaryAction()

        fun onCaptionToggled(visible: Boolean)

        fun onTertiaryAction()

        fun onQuaternaryAction()

        fun onPageScrolled()

        fun onPageReset()
    }

}
