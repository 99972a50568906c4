/*
 * Shows a paged photo slider with previous and next arrows, and keeps its height at two thirds of
 * its width. setItems copies the photos, installs a new pager adapter, and swaps in a single
 * page-change listener. That listener refreshes the arrows and forwards the selected page. Photo
 * taps come back from the adapter through onPhotoClicked and are forwarded to this view's
 * ActionListener together with the position. The arrow buttons move the pager by one page through
 * companion helpers.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListPhotoSlideViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPriceListPhotoSlidePagerAdapter

class MsPriceListPhotoSlideView : FrameLayout, MsPriceListPhotoSlidePagerAdapter.ActionListener {

    interface ActionListener {
        fun onPhotoSlideClick(v: MsPriceListPhotoSlideView, position: Int)

        fun onPageSelected(position: Int)
    }

    private lateinit var binding: MsPriceListPhotoSlideViewBinding

    private var pagerAdapter: MsPriceListPhotoSlidePagerAdapter? = null

    private var actionListener: ActionListener? = null

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * The lazy view properties resolve their views from binding on first access.
     */
    private val pager: MsPhotoSlideViewPager by lazy { binding.pager }

    private val prevView: ImageView by lazy { binding.prevArrow }

    private val nextView: ImageView by lazy { binding.nextArrow }

    /**
     * The current position always reflects the pager's live page rather than a cached value.
     */
    private val currentPosition: Int
        get() {
            return pager.currentItem
        }

    /**
     * This holds -1 until setItems runs, and after that holds the number of photos.
     */
    private var itemCount: Int = -1

    private var items: MutableList<MsPhotoDto> = mutableListOf()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding =
                DataBindingUtil.inflate(inflater, R.layout.ui_buy_mspricelistphotoslideview, this, true, SuumoBindingComponent())
        binding.setOnNextClickListener { goToNextPage(this) }
        binding.setOnPrevClickListener { goToPreviousPage(this) }
    }

    /**
     * Called by the pager adapter when a photo is tapped. It forwards the tap together with this
     * view.
     */
    override fun onPhotoClicked(position: Int) {
        actionListener?.onPhotoSlideClick(this, position)
    }

    private fun updateArrowVisibility() {
        // The previous arrow is hidden on the first page.
        prevView.visibility = if (currentPosition == INITIAL_PAGE) View.GONE else View.VISIBLE
        // The next arrow is hidden on the last page.
        nextView.visibility = if (currentPosition == itemCount - 1) View.GONE else View.VISIBLE
    }

    /**
     * Returns a view over items from index 0 up to itemCount.
     */
    fun getItems(): List<MsPhotoDto> {
        return items.subList(INITIAL_PAGE, itemCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // When the width is exact, the height is forced to two thirds of it, so a width of 900 px
        // gives a height of 600 px. Otherwise the parent's spec is used unchanged.
        if (widthMode == MeasureSpec.EXACTLY && width > 0) {
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    2 * width / 3,
                    MeasureSpec.EXACTLY
            )
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    /**
     * Each call replaces the adapter and the listener, so calling it again does not stack
     * duplicate listeners.
     */
    fun setItems(photos: List<MsPhotoDto>) {
        items = photos.toMutableList()
        itemCount = photos.size
        // The adapter receives its own copy of the list, so changes to items later do not reach
        // it.
        pagerAdapter = MsPriceListPhotoSlidePagerAdapter(context, items.toList(), this)
        pager.adapter = pagerAdapter
        // The listener from the previous setItems call is removed before a new one is added.
        pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, px: Int) {}

            override fun onPageSelected(position: Int) {
                updateArrowVisibility()
                actionListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { pageChangeListener = it })
        // This sets the arrows for the page shown right after the adapter is swapped in, because
        // onPageSelected does not fire for it.
        updateArrowVisibility()
    }

    companion object {
        private const val INITIAL_PAGE = 0

        /**
         * Advances the pager by one page from the current one.
         */
        private fun goToNextPage(v: MsPriceListPhotoSlideView) {
            v.pager.currentItem = v.currentPosition + 1
        }

        /**
         * Moves the pager back by one page from the current one.
         */
        private fun goToPreviousPage(v: MsPriceListPhotoSlideView) {
            v.pager.currentItem = v.currentPosition - 1
        }
    }
}
