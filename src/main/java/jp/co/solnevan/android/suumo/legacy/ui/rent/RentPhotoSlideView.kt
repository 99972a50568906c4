/*
 * Shows a property's photos in a ViewPager with a page counter, previous and next arrows, and a
 * loupe icon laid over it, and keeps the whole view at a 4:3 shape. setItems builds the page list
 * and a new RentPhotoSlidePagerAdapter, and only when there are photos does it wire the
 * page-change and arrow listeners and call updateControls. After that, each page selection or
 * arrow tap re-runs updateControls, which reads photoCount, isShowAction and the adapter's photos
 * to decide what is visible. Taps inside pages come back through the adapter's callbacks and are
 * passed on to the ActionListener set by setActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.rent.adapter.RentPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil

/**
 * 画像ビュー
 * スライドショー画面のViewPagerラッパークラス
 */
class RentPhotoSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RentPhotoSlidePagerAdapter.ActionListener, ViewPager.OnPageChangeListener,
    View.OnClickListener {

    /**
     * Receives taps forwarded from the pager pages; no events arrive until setActionListener is
     * given a listener.
     */
    interface ActionListener {
        fun onMovieClick()
        fun onMylistClick()
        fun onInquiryClick()
        fun onPhotoClick(index: Int)
    }

    /**
     * One slide; isAction marks the trailing action page that setItems appends, and isNoLoupe
     * hides the loupe icon while this photo is shown.
     */
    class Photo(val url: String, val isAction: Boolean, val isNoLoupe: Boolean) {
        val isVideo = false

        constructor(url: String) : this(url, false, false)
    }

    data class PhotoData(
        val photos: List<Photo>,
        val isShowAction: Boolean,
        val isMyListed: Boolean
    )

    private var adapter: RentPhotoSlidePagerAdapter? = null

    private val viewPager: ViewPager
    private val pageTextView: TextView
    private val prevImageView: ImageView
    private val nextImageView: ImageView
    private val loupeImageView: ImageView

    private var actionListener: ActionListener? = null
    private var isShowAction = false

    /**
     * Number of real photos, not counting the action page; it stays -1 until setItems runs, so
     * updateControls hides the counter before then.
     */
    private var photoCount = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_rent_rentphotoslideview, this)

        viewPager = findViewById(R.id.ui_rent_rentphotoslideview_viewpager)
        pageTextView = findViewById(R.id.ui_rent_rentphotoslideview_page_textview)
        prevImageView = findViewById(R.id.ui_rent_rentphotoslideview_prev_imageview)
        nextImageView = findViewById(R.id.ui_rent_rentphotoslideview_next_imageview)
        loupeImageView = findViewById(R.id.ui_rent_rentphotoslideview_loupe_imageview)
    }

    /**
     * アイテム設定
     *
     * @param photos アイテム
     * @param isShowAction 動画再生やお気に入りなどのアクションを表示するならtrue
     * @param isMylist お気に入りに登録されているならtrue
     */
    fun setItems(photos: List<Photo>, isShowAction: Boolean, isMylist: Boolean) {
        val isEmpty = ArrayUtil.isNullOrEmpty(photos)
        photoCount = if (isEmpty) 0 else photos.size

        // サムネイルゼロの場合はplaceholder画像を表示するため、動画などのアクションは出さない。
        val items = ArrayList<Photo>()
        if (isEmpty) {
            // With no photos a single blank page is shown, and the adapter gets a null listener,
            // so that page can't raise photo or action callbacks.
            items.add(Photo(""))
        } else {
            items.addAll(photos)
            if (isShowAction) {
                // The action page goes last, so its index equals photoCount; for example, 3 photos
                // give pages 0 to 3 with the action page at 3.
                items.add(Photo("", true, false))
            }
        }

        adapter = RentPhotoSlidePagerAdapter(context, items, if (isEmpty) null else this, isMylist)

        viewPager.adapter = adapter

        // ViewPagerが写真なしになった場合はここまで
        if (isEmpty) {
            return
        }

        // Stored only on the non-empty path, because updateControls needs it to find the last
        // page.
        this.isShowAction = isShowAction

        viewPager.addOnPageChangeListener(this)
        pageTextView.visibility = View.VISIBLE
        prevImageView.setOnClickListener(this)
        nextImageView.setOnClickListener(this)

        // 初期値は表示し、ルーペ非表示の写真ではupdateControlsで非表示にする
        loupeImageView.visibility = View.VISIBLE
        updateControls()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //NOP
    }

    override fun onPageSelected(position: Int) {
        updateControls()
        if (isShowAction) {
            adapter?.let {
                val photo = it.photos[position]
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        //NOP
    }

    /**
     * Arrow taps move one page; updateControls hides the arrow at either end, so a step normally
     * stays within the pages.
     */
    override fun onClick(v: View) {
        if (v === prevImageView) {
            viewPager.currentItem = viewPager.currentItem - 1
        } else if (v === nextImageView) {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    override fun onPhotoClick(position: Int) {
        actionListener?.onPhotoClick(position)
    }

    override fun onMovieClick() {
        actionListener?.onMovieClick()
    }

    /**
     * The adapter's position is dropped because ActionListener.onMylistClick takes no index.
     */
    override fun onMylistClick(position: Int) {
        actionListener?.onMylistClick()
    }

    override fun onInquiryClick() {
        actionListener?.onInquiryClick()
    }

    /**
     * With an exact positive width the height is forced to three quarters of it, so 1080 px wide
     * gives 810 px high; otherwise the parent's specs pass through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && width > 0) {
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Position is 1-based. Pages up to photoCount show "n/photoCount" and the loupe unless the
     * photo has isNoLoupe, and the action page past photoCount hides both. Prev hides on the first
     * page and next hides on the last page, which is photoCount + 1 when there is an action page.
     * For example, with 3 photos and actions on index 3, position 4 > 3 hides the counter and 4 ==
     * 4 hides next.
     */
    fun updateControls() {
        val position = viewPager.currentItem + 1

        val isShowPrev: Boolean
        val isShowNext: Boolean

        if (position <= photoCount) {
            pageTextView.text = "$position/$photoCount"
            pageTextView.visibility = View.VISIBLE

            if (adapter != null) {
                val item = adapter!!.photos[viewPager.currentItem]
                if (item.isNoLoupe) {
                    loupeImageView.visibility = View.GONE
                } else {
                    loupeImageView.visibility = View.VISIBLE
                }
            } else {
                loupeImageView.visibility = View.VISIBLE
            }
        } else {
            pageTextView.visibility = View.GONE
            loupeImageView.visibility = View.GONE
        }

        isShowPrev = position != 1
        isShowNext = position != if (isShowAction) photoCount + 1 else photoCount

        prevImageView.visibility = if (isShowPrev) View.VISIBLE else View.GONE
        nextImageView.visibility = if (isShowNext) View.VISIBLE else View.GONE
    }

    /**
     * Pass null to stop forwarding callbacks.
     */
    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }
}
