/*
 * Shows a swipeable photo pager with a page counter, previous/next arrows and a loupe icon, and
 * keeps its height at three quarters of its width. bindPhotos builds a new pager adapter from the
 * URLs. It also replaces the single page-change listener, which refreshes the counter and arrows
 * and forwards the new page to the caller's listener. The adapter and listener are lateinit, so
 * bindPhotos must run before updatePageState or any page change.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexPhotoSlidePagerAdapter

class CalsaDexPhotoSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives photo taps and page selections, both as zero-based pager positions.
     */
    interface ActionListener {
        fun onPhotoClick(position: Int)

        /** Page changes are optional for a listener; the default ignores them. */
        fun onPhotoChange(position: Int) {}
    }

    val inflater = LayoutInflater.from(context)
    lateinit var adapter: CalsaDexPhotoSlidePagerAdapter
    lateinit var listener: ActionListener

    val viewPager: ViewPager
    private val pageText: TextView
    private val prevImage: ImageView
    private val nextImage: ImageView
    private val loupeImage: ImageView
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null



    init {
        inflater.inflate(R.layout.ui_rent_rentshopdetailphotoslideview, this)

        // Each !! throws during construction if the inflated layout lacks that id.
        viewPager = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_viewpager)!!
        pageText = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_page_textview)!!
        prevImage = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_prev_imageview)!!
        nextImage = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_next_imageview)!!
        loupeImage = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_loupe_imageview)!!
    }

    private fun setItems(urls: List<String>) {
        if (urls.isEmpty()) {
            // With no URLs, the pager still gets one page built from a null entry with no click
            // listener, so taps on it are not forwarded.
            adapter = CalsaDexPhotoSlidePagerAdapter(listOf(null), inflater, null)
            pageText.visibility = View.GONE
        } else {
            // Taps are forwarded through the listener property when they happen, so it only has to
            // be set before the first tap, not before this call.
            adapter = CalsaDexPhotoSlidePagerAdapter(urls, inflater, object: CalsaDexPhotoSlidePagerAdapter.ActionListener {
                override fun onPhotoClick(position: Int) {
                    listener.onPhotoClick(position)
                }
            })
        }
        viewPager.adapter = adapter
        // Removes the listener registered by a previous bind so that repeated binds don't stack
        // callbacks.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            // 自前のpageSelectedListener
            override fun onPageSelected(position: Int) {
                updatePageState()
                listener.onPhotoChange(position)
            }
        }.also { viewPager.addOnPageChangeListener(it) }
        // Each arrow moves one page, and updatePageState hides the arrow at either end.
        prevImage.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
        nextImage.setOnClickListener { viewPager.currentItem = viewPager.currentItem + 1 }


        // 写真が無い場合はページ表示とルーペを隠す
        (if (urls.isEmpty()) View.GONE else View.VISIBLE).let {
            pageText.visibility = it
            loupeImage.visibility = it
        }

        // Sets the counter and arrows for the page first shown, which no page selection has
        // reported yet.
        updatePageState()
    }

    fun bindPhotos(photos: ArrayList<String>, listener: ActionListener) {
        // The listener is assigned after setItems. Nothing inside setItems reads it; only later
        // taps and page changes do.
        setItems(photos)
        this.listener = listener
    }

    fun updatePageState() {
        viewPager.currentItem.let {
            val position = it + 1
            // position is one-based. With three URLs, currentItem 0 shows "1/3" and hides the
            // previous arrow, and currentItem 2 shows "3/3" and hides the next arrow. With a
            // single URL, both arrows are hidden.
            val count = adapter.imageUrls.size
            val posCnt = String.format("%d/%d", position, count)
            pageText.text = posCnt
            prevImage.visibility = if (position == 1) View.GONE else View.VISIBLE
            nextImage.visibility = if (position == count) View.GONE else View.VISIBLE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Only an exact, positive width fixes the height; otherwise the parent's specs are used as
        // given.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && widthSize > 0) {
            // Uses integer division, so an exact width of 1080px gives 810px and 1001px gives
            // 750px.
            val height = widthSize * 3 / 4
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
