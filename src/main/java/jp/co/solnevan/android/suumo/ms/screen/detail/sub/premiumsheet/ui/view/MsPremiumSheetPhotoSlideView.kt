/*
 * A FrameLayout that holds a photo ViewPager, prev/next buttons and a "page/count" label, and
 * sizes its own height from an aspect ratio. setItems stores the photos and ratio, attaches a new
 * adapter and registers this view as page-change listener. It then refreshes the indicator, and
 * onPageSelected refreshes it again on every page change. Page taps reach listener.onPhotoClick
 * through the adapter.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetPhotoSlideViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.adapter.MsPremiumSheetPhotoSlidePagerAdapter

class MsPremiumSheetPhotoSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), MsPremiumSheetPhotoSlidePagerAdapter.ActionListener, ViewPager.OnPageChangeListener {
    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val defaultIndex = 0
    }


    interface ActionListener {
        fun onPhotoClick(view: MsPremiumSheetPhotoSlideView, position: Int)
    }

    private val binding: MsPremiumSheetPhotoSlideViewBinding
    // Read by the pager adapter when a page is tapped
    var listener: ActionListener? = null
    /**
     * setItems replaces this with a mutable copy of the photos, and the adapter gets a further
     * copy, so later edits to items don't change the pages shown.
     */
    @JvmField var items: MutableList<MsPhotoDto> = ArrayList()
    /**
     * Stays -1 until setItems runs, which keeps the page label hidden, since page 1 is then
     * greater than the count.
     */
    private var photoCount = -1
    private var aspectWidth: Int = 0
    private var aspectHeight: Int = 0

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspremiumsheet_photoslideview,
            this,
            true,
            SuumoBindingComponent()
        )

        // ViewPager limits the requested index to its adapter range, so tapping next on the last
        // page or prev on the first leaves the page unchanged.
        binding.nextListener = View.OnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
        binding.prevListener = View.OnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }


    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setItems(photos: List<MsPhotoDto>, aspectWidth: Int, aspectHeight: Int) {
        this.items = photos.toMutableList()
        this.aspectWidth = aspectWidth
        this.aspectHeight = aspectHeight
        photoCount = photos.size
        binding.viewPager.adapter =
            MsPremiumSheetPhotoSlidePagerAdapter(context, items.toList(), this)
        binding.viewPager.addOnPageChangeListener(this)
        binding.pageTextView.visibility = View.VISIBLE
        updateIndicator()
    }

    /**
     * The page is the current item plus one. For example, with 5 photos, item 0 shows "1/5" with
     * prev hidden and next visible, and item 4 shows "5/5" with next hidden. With one photo, the
     * label, prev and next are all hidden, because page 1 equals both 1 and photoCount.
     */
    fun updateIndicator() {
        val page = binding.viewPager.currentItem + 1
        val pageTextView = binding.pageTextView
        if (page <= photoCount) {
            if (1 < photoCount) {
                pageTextView.text = "${page}/${photoCount}"
                pageTextView.visibility = View.VISIBLE
            } else {
                pageTextView.visibility = View.GONE
            }
        } else {
            pageTextView.visibility = View.GONE
        }

        // prevImageView (one page back) is hidden on the first page and nextImageView (one page
        // on) on the last. With a single photo, both are hidden.
        binding.prevImageView.visibility = when (page) {
            1 -> View.GONE
            else -> View.VISIBLE
        }

        binding.nextImageView.visibility = when (page) {
            photoCount -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        updateIndicator()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Returns a view backed by items, limited to photoCount; call it only after setItems, since
     * subList(0, -1) throws.
     */
    fun getItems(): List<MsPhotoDto> = items.subList(0, photoCount)

    /**
     * With an exact, positive width, the height becomes exact at round(width × aspectHeight /
     * aspectWidth); for example, 1080 at 4:3 gives 810. Any other width spec leaves the height
     * spec untouched.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (View.MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && measuredWidth > 0) {
            val measuredHeight = Math.round(measuredWidth.toFloat() * (aspectHeight.toFloat() / aspectWidth.toFloat()))
            heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
