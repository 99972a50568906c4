/*
 * Shows a paged photo slider whose height follows a given aspect ratio, with a "current/total"
 * counter and previous/next arrows. setItems stores the photos and the ratio, attaches the pager
 * adapter and this view to the pager, then refreshes the counter. L runs that refresh again. Photo
 * taps from the adapter go to the ActionListener, which is lateinit and must be set before any tap
 * arrives.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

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
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPremiumSheetPhotoSlidePagerPager

class MsPremiumSheetPhotoSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    MsPremiumSheetPhotoSlidePagerPager.ActionListener, ViewPager.OnPageChangeListener {
    fun interface ActionListener {
        fun onPhotoTapped(slideView: MsPremiumSheetPhotoSlideView, position: Int)
    }

    private lateinit var listener: ActionListener

    /**
     * There is no action page, so once setItems has run this returns the whole list.
     */
    fun getItems(): List<MsPhotoDto> {
        return items.subList(0, itemCount)
    }

    /**
     * aspectWidth and aspectHeight form the ratio that onMeasure uses; setItems sets them.
     */
    var aspectWidth = 0
    var aspectHeight = 0
    var itemCount = -1

    private var items: List<MsPhotoDto> = mutableListOf()

    private val binding : MsPremiumSheetPhotoSlideViewBinding

    init {
        binding = DataBindingUtil.inflate<MsPremiumSheetPhotoSlideViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspremiumsheet_photoslideview,
            this,
            true,
            SuumoBindingComponent()
        ).apply {
            setOnNextClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
            setOnPreviousClickListener { viewPager.setCurrentItem(viewPager.currentItem - 1, true) }
        }
    }

    /**
     * Pages are 1-based and there is no trailing page, so with two or more photos the counter
     * shows on every page. With 3 photos, page 1 hides the previous arrow and page 3 hides the
     * next arrow. A single photo hides the counter and both arrows.
     */
    private fun updateCounter() {
        val currentPage = binding.viewPager.currentItem + 1
        val totalPage = itemCount
        if (currentPage > totalPage) {
            binding.counterTextView.visibility = View.GONE
        } else {
            if (1 < totalPage) {
                binding.counterTextView.text = "${currentPage}/${totalPage}"
                binding.counterTextView.visibility = View.VISIBLE
            } else {
                binding.counterTextView.visibility = View.GONE
            }
        }
        binding.previousButton.visibility = if (currentPage == 1) View.GONE else View.VISIBLE
        binding.nextButton.visibility = if (currentPage == itemCount) View.GONE else View.VISIBLE
    }

    override fun onPhotoClicked(position: Int) {
        listener.onPhotoTapped(this, position)
    }

    override fun S2(position: Int, positionOffset: Float) {
    }

    /**
     * Refreshes the counter and arrows. updateCounter is called only from here and from setItems.
     */
    override fun L(position: Int) {
        updateCounter()
    }

    override fun o2(state: Int) {
    }

    /**
     * Under an exact width, the height is width × aspectHeight / aspectWidth, rounded; for
     * example, width 1080 with 4:3 gives 810. Other width modes keep the parent's height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        if (widthMode == View.MeasureSpec.EXACTLY && width > 0) {
            super.onMeasure(
                widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                    Math.round((aspectHeight.toFloat().div(aspectWidth)) * width), View.MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Replaces the photos and the ratio. The new ratio takes effect on the next measure pass.
     */
    fun setItems(photos: List<MsPhotoDto>, aspectWidth: Int, aspectHeight: Int) {
        items = photos.toMutableList()
        this.aspectWidth = aspectWidth
        this.aspectHeight = aspectHeight

        itemCount = photos.count()

        // The adapter gets its own list holding the same photos.
        val displayItems = List(items.count()) { i -> items[i] }

        val adapter = MsPremiumSheetPhotoSlidePagerPager(context, displayItems, this)

        binding.viewPager.adapter = adapter
        binding.viewPager.b(this)
        binding.counterTextView.visibility = View.VISIBLE

        updateCounter()
    }

    companion object {
        const val defaultIndex = 0
    }
}
