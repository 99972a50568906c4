/*
 * Shows a pager of property photos followed by one extra action page, and keeps a page counter, an
 * overlay and previous/next buttons in step with the current page. setItems appends a sentinel
 * MsPhotoDto and hands the list to a MsPhotoSlideController. That controller serves as the pager
 * adapter and reports page changes and button clicks back here; clicks and page selections are
 * then forwarded to OnPhotoSlideListener. setActionListener must be called before any page is
 * selected or any click arrives, because the listener is lateinit. When its width is exact, the
 * view measures itself at a 3:2 width-to-height ratio.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import g5.DescriptionClickListener
import g5.OnInquiryClickListener

import h6.BindingComponent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto

import p6.MsPhotoSlideViewBinding

import z8.MsPhotoSlideController

class MsPhotoSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), MsPhotoSlideController.Listener, ViewPager.OnPageChangeListener {

    companion object {
        const val defaultCode = 0
    }

    val binding: MsPhotoSlideViewBinding
    private lateinit var listener: OnPhotoSlideListener
    private var controller: MsPhotoSlideController? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_msphotoslideview,
            this,
            true,
            BindingComponent()
        )
        binding.setOnDescriptionClick(DescriptionClickListener(binding, 17))
        binding.setOnInquiryClick(
            OnInquiryClickListener(binding, 22)
        )
    }

    /**
     * itemCount counts real photos only, excluding the action page, and is -1 until setItems runs.
     */
    private var itemCount = -1
    private var items = mutableListOf<MsPhotoDto>()
    fun setItems(
        photos: List<MsPhotoDto>,
        canInquiry: Boolean,
        canVisit: Boolean,
        canQuickVisit: Boolean,
        quickVisitBalloonResourceId: Int,
        inquiryBalloonResourceId: Int?,
        isMylist: Boolean
    ) {
        this.items = photos.toMutableList()
        this.itemCount = photos.size
        // This extra entry makes the pager one page longer than the photo list, so 5 photos give 6
        // pages.
        this.items.add(MsPhotoDto("isAction"))
        controller = MsPhotoSlideController(
            context,
            this.items.toList(), this@MsPhotoSlideView,
            canInquiry, canVisit, canQuickVisit,
            quickVisitBalloonResourceId, inquiryBalloonResourceId, isMylist
        )

        binding.viewPager.adapter = controller
        // Removing the listener first stops repeated setItems calls from registering this view
        // twice.
        binding.viewPager.removeOnPageChangeListener(this)
        binding.viewPager.addOnPageChangeListener(this)
        binding.pageCountText.visibility = VISIBLE
        binding.photoOverlay.visibility = VISIBLE
        updateIndicator()
    }

    @SuppressLint("SetTextI18n")
    fun updateIndicator() {
        // currentItem is zero-based, so 1 is added to give the one-based number the counter shows.
        val position = binding.viewPager.currentItem + 1
        // Positions past itemCount belong to the action page, which hides both the counter and the
        // overlay.
        if (position <= itemCount) {
            // A lone photo gets no counter, so 1/1 is never shown.
            if (1 < itemCount) {
                binding.pageCountText.text = "${position}/${itemCount}"
                binding.pageCountText.visibility = VISIBLE
            } else {
                binding.pageCountText.visibility = GONE
            }
            binding.photoOverlay.visibility = VISIBLE
        } else {
            binding.pageCountText.visibility = GONE
            binding.photoOverlay.visibility = GONE
        }
        // Previous hides on the first page and next on the last, the action page at itemCount + 1;
        // with 5 photos, next hides at position 6.
        binding.prevButton.visibility = if (1 == position) GONE else VISIBLE
        binding.nextButton.visibility = if (itemCount + 1 == position) GONE else VISIBLE
    }

    override fun onPageSelected(position: Int) {
        listener.onPhotoSelected(this, position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onVisitClick() {
        listener.onVisitClick()
    }

    override fun onQuickVisitClick() {
        listener.onQuickVisitClick()
    }

    override fun onInquiryClick() {
        listener.onInquiryClick()
    }

    override fun onMylistClick() {
        listener.onMylistClick()
    }

    fun setActionListener(listener: OnPhotoSlideListener) {
        this.listener = listener
    }

    /**
     * The counter is refreshed from the controller's callback, not from onPageSelected, which only
     * notifies the listener.
     */
    override fun onPageChange(position: Int) {
        updateIndicator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        if (mode == View.MeasureSpec.EXACTLY && width > 0) {
            // For example, an exact width of 900 gives an exact height of 600.
            val height = width * 2 / 3
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Returns only the real photos and leaves out the trailing action entry; call it only after
     * setItems, since a count of -1 is not a valid subList end.
     */
    fun getItems(): List<MsPhotoDto> = items.subList(0, itemCount)

    interface OnPhotoSlideListener {
        fun onPhotoSelected(view: MsPhotoSlideView, position: Int)

        fun onInquiryClick()

        fun onVisitClick()

        fun onQuickVisitClick()

        fun onMylistClick()
    }
}
