/*
 * Shows property photos in a ViewPager with a page counter, previous and next arrows and a
 * magnifier icon, and passes photo and action taps to an ActionListener. setItems fills the pager.
 * It stores the photos, replaces the page change listener, wires the arrow clicks, sets a new
 * adapter and refreshes the controls. After that, each page change runs updateControls, which
 * works out control visibility from the current item and photoCount. Pager position items.size is
 * treated as a trailing page after the last photo.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyPhotoSlidePagerAdapter

/**
 * 物件写真ギャラリーView
 */
class BuyPhotoSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated in an init block placed before the findViewById property
     * initializers, because Kotlin runs initializers in declaration order; below them those
     * lookups would fail.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ui_buy_buyphotoslideview, this)
    }

    @JvmField
    val viewPager: ViewPager =
        findViewById(R.id.ui_buy_buyphotoslideview_viewpager)
    private val pageTextView: TextView =
        findViewById(R.id.ui_buy_buyphotoslideview_page_textview)
    private val prevImageView: ImageView =
        findViewById(R.id.ui_buy_buyphotoslideview_prev_imageview)
    private val nextImageView: ImageView =
        findViewById(R.id.ui_buy_buyphotoslideview_next_imageview)
    private val loupeImageView: ImageView =
        findViewById(R.id.ui_buy_buyphotoslideview_loupe_imageview)

    /**
     * Photos last passed to setItems; null until then, which updateControls and the page listener
     * treat as no list.
     */
    var items: List<Photo>? = null
        private set
    internal var listener: ActionListener? = null
    /**
     * The initial -1 makes updateControls compute a count of 0, which no 1-based position can
     * equal.
     */
    private var photoCount: Int = -1
    /**
     * While true, the first photo tap moves the pager to item 1 and clears the flag, so the jump
     * happens once unless other code in the module sets it back.
     */
    internal var firstPhotoClicked: Boolean = true
    /**
     * Kept so setItems can remove the previous listener before adding a new one, so repeated calls
     * do not stack callbacks.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    interface ActionListener {
        /**
         * @param position 選択された写真のindex (先頭が0)
         * @param hasNumberPlate 選択された写真にナンバープレートが含まれているかどうか
         */
        fun onPhotoAction(view: BuyPhotoSlideView, position: Int, hasNumberPlate: Boolean)

        /**
         * @param position 選択された写真のindex (先頭が0)
         */
        fun onPageSelected(view: BuyPhotoSlideView, position: Int)

        fun onMylistClicked()

        fun onInquiryClicked()

        fun onReservationClicked()
    }

    class Photo(
        val url: String,
        val caption: String,
        val category: String,
    ) {
        var enabled = true

        /**
         * Only url, caption and category take part in equality and hashCode; photos that differ
         * only in the mutable enabled flag are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Photo) return false

            if (this.url != other.url) return false
            if (this.caption != other.caption) return false
            if (this.category != other.category) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (caption.hashCode())
            result = 31 * result + (category.hashCode())
            return result
        }

        override fun toString(): String {
            return "Photo(url=$url, caption=$caption, category=$category)"
        }
    }

    fun updateControls() {
        val position = viewPager.currentItem + 1 // 先頭が0なので加算する
        // count includes the trailing page: with 5 photos count is 6, so at currentItem 5
        // (position 6) the counter, next arrow and loupe are hidden while the counter text still
        // reads against 5.
        val count = photoCount + 1

        pageTextView.visibility =
            if (position == count) View.GONE else View.VISIBLE

        pageTextView.text = context.getString(
            R.string.label_ui_buy_buyphotoslideview_count,
            position,
            photoCount
        )

        prevImageView.visibility =
            if (position == 1) View.GONE else View.VISIBLE

        // Null when items is unset, so only a loaded list with no non-empty url, including an
        // empty list, hides the next arrow; a null list leaves it visible.
        val existUrl = items
            ?.let { photos ->
                photos.any { it.url.isNotEmpty() }
            }

        nextImageView.visibility =
            if (position == count || existUrl == false) {
                View.GONE
            } else {
                View.VISIBLE
            }

        loupeImageView.visibility =
            if (position == count) View.GONE else View.VISIBLE
    }

    /** イベントリスナ */
    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }


    /**
     * 写真一覧からViewPager用のPhotoDataを設定。
     */
    fun setItems(
        photos: List<Photo>,
        canInquiry: Boolean,
        isReservation: Boolean,
        isShowReservationBalloon: Boolean,
        isNewHouse: Boolean
    ) {
        val self = this
        this.items = photos // 退避
        photoCount = photos.size // 退避

        pageChangeListener?.let { self.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                self.updateControls()

                // 写真の後ろのページ（items.size番目）ではイベントListenerを呼ばない
                val items = self.items
                if (items != null && items.size == position) {
                    return
                }

                self.listener?.onPageSelected(self, position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }.also { self.viewPager.addOnPageChangeListener(it) }

        // 現在ページ数・写真総数
        pageTextView.visibility = View.VISIBLE

        // 前へ
        val prevClickListener = PhotoSlidePageClickListener(this, 0)
        // Both arrows use PhotoSlidePageClickListener; the second argument, 0 here and 1 for next,
        // is what tells them apart.
        prevImageView.setOnClickListener(prevClickListener)

        // 次へ
        val nextClickListener = PhotoSlidePageClickListener(this, 1)
        nextImageView.setOnClickListener(nextClickListener)

        // 拡大
        loupeImageView.visibility = View.VISIBLE

        // A new adapter replaces the old one on each call; its callbacks read self.listener at tap
        // time, so a listener set later still receives them.
        viewPager.adapter =
            BuyPhotoSlidePagerAdapter(
                context,
                photos,
                canInquiry,
                isReservation,
                isShowReservationBalloon,
                isNewHouse,
                object : BuyPhotoSlidePagerAdapter.ActionListener {
                    override fun onAction(index: Int, hasNumberPlate: Boolean) {
                        self.listener?.onPhotoAction(self, index, hasNumberPlate)

                        // 最初の一枚をタップしたときに自動で次の写真に遷移する
                        if (self.firstPhotoClicked) {
                            // Jumps to item 1, animated, whichever index was tapped; with a single
                            // photo item 1 is the trailing page.
                            self.viewPager.setCurrentItem(1, true)
                            self.firstPhotoClicked = false
                        }
                    }

                    override fun onMylistClicked() {
                        listener?.onMylistClicked()
                    }

                    override fun onInquiryClicked() {
                        listener?.onInquiryClicked()
                    }

                    override fun onReservationClicked() {
                        listener?.onReservationClicked()
                    }
                }
            )

        // ViewPager does not report the initial page through onPageSelected, so the controls are
        // refreshed here directly.
        updateControls()
    }

}
