/*
 * Shows a swipeable photo pager with a current/total counter and previous and next arrows. When
 * its width is fixed, it sizes itself to a 4:3 ratio of width to height. setPhotos must run before
 * any paging, because it builds the adapter, replaces the page-change listener, rewires the arrows
 * and stores the callback. Every page change, whether by swipe or by arrow, goes through
 * onPageSelected, which refreshes the counter and arrows first and then notifies the callback.
 */
package jp.co.solnevan.android.suumo.rent.screen.calsadex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.screen.calsadex.ui.adapter.CalsaDexPhotoSlidePagerAdapter

class CalsaDexPhotoSlideView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)
        // Assigned only in setItems. updatePageIndicator and the next arrow read its items, so
        // both need setPhotos to have run first.
        private lateinit var adapter: CalsaDexPhotoSlidePagerAdapter

        private val viewPager: ViewPager
        private val pageTextView: TextView
        private val prevImageView: ImageView
        private val nextImageView: ImageView

        // Stored after setItems returns. This works because it is read only inside later
        // page-select and photo-click callbacks.
        private lateinit var listener: ActionListener

        // Remembered so that the next setItems can remove it, which keeps repeated setPhotos calls
        // from stacking listeners.
        private var pageChangeListener: ViewPager.OnPageChangeListener? = null

        init {
            // レイアウトコードをインフレート & Viewコンポーネントのバインド
            inflater.inflate(R.layout.ui_rent_rentshopdetailphotoslideview, this)
            viewPager = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_viewpager)
            pageTextView = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_page_textview)
            prevImageView = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_prev_imageview)
            nextImageView = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_next_imageview)
        }

        private fun setItems(
            imageUrls: List<String>
        ) {
            // An empty list gets one null page with no click listener, so photo clicks are not
            // forwarded. The counter reads 1/1 and both arrows end up hidden.
            if (imageUrls.isEmpty()) {
                // 画像がゼロのときは、nullを1件詰める
                adapter = CalsaDexPhotoSlidePagerAdapter(
                    listOf(null),
                    inflater,
                    null
                )
                // 枚数カウントは非表示
                pageTextView.visibility = View.GONE
            } else {
                adapter = CalsaDexPhotoSlidePagerAdapter(
                    imageUrls,
                    inflater,
                    object : CalsaDexPhotoSlidePagerAdapter.ActionListener {
                        override fun onPhotoClick(position: Int) {
                            listener.onPhotoClick(position)
                        }
                    }
                )
            }
            viewPager.adapter = adapter

            // OnPageChangeListenerを設定
            pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
            pageChangeListener =
                object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        updatePageIndicator()
                        listener.onPageSelected(position)
                    }
                }.also { viewPager.addOnPageChangeListener(it) }

            // 前へ/次へボタンのクリック設定
            prevImageView.setOnClickListener(
                View.OnClickListener {
                    // Stops at the first page. Changing currentItem fires onPageSelected, which
                    // updates the counter and arrows.
                    if (viewPager.currentItem > INITIAL_POSITION) {
                        viewPager.currentItem -= 1
                    }
                }
            )
            nextImageView.setOnClickListener(
                View.OnClickListener {
                    // Stops at the last index. With 3 items at index 2, the check 2 < 2 fails and
                    // the page does not move.
                    if (viewPager.currentItem < adapter.items.size - 1) {
                        viewPager.currentItem += 1
                    }
                }
            )

            // Textの表示/非表示設定とTextの更新
            pageTextView.visibility =
                if (imageUrls.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // Refreshes now, since the listener added above reacts only to later page changes.
            updatePageIndicator()
        }

        /**
         * 写真のセットを行います。
         *
         * @param photos 写真のURL群
         */
        fun setPhotos(
            photos: List<String>,
            listener: ActionListener
        ) {
            setItems(photos)
            this.listener = listener
        }

        /**
         * ページ番号の入ったテキストの更新を行います。
         */
        private fun updatePageIndicator() {
            // currentItem is zero-based. With 5 photos, position 0 reads 1/5 with the previous
            // arrow hidden, and position 4 reads 5/5 with the next arrow hidden.
            val currentPage = viewPager.currentItem + 1
            val finalPage = adapter.items.size
            pageTextView.text = PAGE_INDICATOR_FORMAT.format(currentPage, finalPage)

            // スライドシンボルの表示/非表示設定
            prevImageView.visibility =
                if (currentPage == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            nextImageView.visibility =
                if (currentPage == finalPage) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        /**
         * 幅が確定している場合は、幅に対して4:3の高さを設定する
         *
         * @param widthMeasureSpec View の幅の仕様
         * @param heightMeasureSpec View の高さの仕様
         */
        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
        ) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // With an exact width of 1080 the height becomes 1080 * 3 / 4 = 810. Multiplying first
            // keeps the integer division from losing precision early, and any remainder is
            // truncated.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && width > 0) {
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(width * WIDTH_BY_HEIGHT_RATE / MAX_WIDTH_BY_HEIGHT_RATE, MeasureSpec.EXACTLY)
                )
                // Returns so that the parent measures only once. A width that is not exact or is
                // zero skips this branch and keeps the original specs.
                return
            }
            // 親クラスのメソッド呼び出し
            super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec
            )
        }

        companion object {
            private const val INITIAL_POSITION = 0

            private const val WIDTH_BY_HEIGHT_RATE = 3
            private const val MAX_WIDTH_BY_HEIGHT_RATE = 4

            private const val PAGE_INDICATOR_FORMAT = "%d/%d"
        }

        /**
         * アクションのコールバック用のインターフェースです。
         */
        interface ActionListener {
            /**
             * Receives the position the adapter reports for the clicked photo. It is never called
             * for an empty list.
             */
            fun onPhotoClick(position: Int)

            /**
             * Called after the counter and arrows have been refreshed for the new page.
             */
            fun onPageSelected(position: Int)
        }
    }
