/*
 * Shows a horizontally paged photo gallery with a page counter and previous/next arrows, sized at
 * 4:3 when its width is exact. setPhotos builds a PhotoSlideAdapter from the URLs, wires the
 * page-change and arrow handlers, and refreshes the indicator. Each page change updates the
 * counter and arrows through updateIndicator before notifying the PhotoSlideListener. The listener
 * is stored after setItems returns, and the handlers that call it run only on later page changes
 * or taps.
 */
package jp.co.solnevan.android.suumo.ui.rent.shopdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import photoslide.PhotoSlideAdapter

class CalsaDexPhotoSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle, 0) {

    private val inflater = LayoutInflater.from(context)

    private val viewPager: ViewPager
    private val pageText: TextView
    private val prevImage: ImageView
    private val nextImage: ImageView
    /**
     * Replaced on every setItems call; updateIndicator reads its count, so it is assigned before
     * the first indicator update.
     */
    private lateinit var adapter: PhotoSlideAdapter
    private lateinit var listener: PhotoSlideListener

    init {
        inflater.inflate(R.layout.ui_rent_rentshopdetailphotoslideview, this)
        viewPager = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_viewpager)
        pageText = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_page_textview)
        prevImage = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_prev_imageview)
        nextImage = findViewById(R.id.ui_rent_rentshopdetailphotoslideview_next_imageview)
    }

    private fun setItems(imageUrls: List<String>) {
        // With no URLs the adapter gets a single null entry, so the pager still shows one
        // placeholder page, no photo click listener is attached and the counter is hidden.
        if (imageUrls.isEmpty()) {
            adapter = PhotoSlideAdapter(listOf(null), inflater, null)
            pageText.visibility = View.GONE
        } else {
            adapter = PhotoSlideAdapter(imageUrls, inflater, object : PhotoSlideAdapter.OnPhotoClickListener {
                override fun onPhotoClicked(position: Int) {
                    listener.onPhotoClicked(position)
                }
            })
        }

        viewPager.adapter = adapter
        // Clears listeners left by earlier setPhotos calls, so a page change is reported once
        // rather than once per call.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator()
                listener.onPageChanged(position)
            }
        })
        // ViewPager clamps out-of-range items, and updateIndicator hides the arrow at each end.
        prevImage.setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem - 1, true) }
        nextImage.setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
        pageText.visibility = if (imageUrls.isEmpty()) { View.GONE } else { View.VISIBLE }
        updateIndicator()
    }

    fun setPhotos(photos: List<String>, listener: PhotoSlideListener) {
        setItems(photos)
        this.listener = listener
    }

    private fun updateIndicator() {
        // Pager positions are zero-based, so the counter is one-based: the third of five photos
        // shows 3/5 with both arrows visible. The first page hides prev, the last hides next, and
        // a single photo or the empty placeholder hides both.
        val current = viewPager.currentItem + 1
        val total = adapter.count
        pageText.text = String.format("%d/%d", current, total)
        prevImage.visibility =
            if (current == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        nextImage.visibility =
            if (current == total) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height becomes three quarters of an exact width, so 1080 px wide gives 810 px tall;
        // otherwise the parent's specs are used unchanged.
        if (widthMode == MeasureSpec.EXACTLY && width > 0) {
            val heightSpec = MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    interface PhotoSlideListener {
        fun onPageChanged(position: Int)
        fun onPhotoClicked(position: Int)
    }
}
