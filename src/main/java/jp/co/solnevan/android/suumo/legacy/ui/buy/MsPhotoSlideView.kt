/*
 * Shows a paged photo slider with a trailing action page, a "current/total" counter and
 * previous/next arrows. setItems builds the page list (the photos plus one action entry), attaches
 * the pager adapter and registers this view as the page listener. After that, each page change
 * runs updateCounter again. Adapter callbacks are forwarded one-to-one to the ActionListener,
 * which is lateinit and must be set before any of them fire. Under an exact width, the view's
 * height is fixed at two thirds of that width.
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
import jp.co.solnevan.android.suumo.databinding.MsPhotoSlideViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPhotoSlidePagerAdapter

class MsPhotoSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    MsPhotoSlidePagerAdapter.ActionListener, ViewPager.OnPageChangeListener {
    interface ActionListener {
        fun onInquiryClicked()
        fun onVisitClicked()
        fun onPageTapped(view: MsPhotoSlideView, position: Int)
        fun onMylistClicked()
        fun onActionItemClicked()
    }

    private lateinit var listener: ActionListener

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Returns only the photos and leaves out the action page, because itemCount counts photos
     * alone.
     */
    fun getItems(): List<MsPhotoDto> {
        return items.subList(0, itemCount)
    }

    /**
     * Number of photos from the last setItems call. It stays -1 until setItems runs.
     */
    var itemCount = -1

    private var items = mutableListOf<MsPhotoDto>()
    private var adapter: MsPhotoSlidePagerAdapter? = null

    /**
     * Page numbers are 1-based, and the action page is number itemCount + 1. With 3 photos, page 2
     * shows "2/3" and both arrows, while page 4 (the action page) hides the counter, its
     * background and the next arrow. A single photo hides the counter text but keeps its
     * background.
     */
    private fun updateCounter() {
        val currentPage = binding?.viewPager?.currentItem?.plus(1) ?: 0
        val totalPage = itemCount
        if (currentPage > totalPage) {
            binding?.counterTextView?.visibility = View.GONE
            binding?.counterBackgroundImageView?.visibility = View.GONE
        } else {
            if (1 < totalPage) {
                binding?.counterTextView?.text = "${currentPage}/${totalPage}"
                binding?.counterTextView?.visibility = View.VISIBLE
            } else {
                binding?.counterTextView?.visibility = View.GONE
            }
            binding?.counterBackgroundImageView?.visibility = View.VISIBLE
        }
        binding?.previousButton?.visibility = if (currentPage == 1) View.GONE else View.VISIBLE
        binding?.nextButton?.visibility = if (currentPage == itemCount + 1) View.GONE else View.VISIBLE
    }

    val binding: MsPhotoSlideViewBinding

    init {
        binding = DataBindingUtil.inflate<MsPhotoSlideViewBinding>(
            LayoutInflater.from(context), R.layout.ui_buy_msphotoslideview, this, true, SuumoBindingComponent()
        ).apply {
            // Each arrow moves one page, with smooth scrolling, from the pager's current position.
            setOnNextClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
            setOnPreviousClickListener { viewPager.setCurrentItem(viewPager.currentItem - 1, true) }
        }
    }

    fun setItems(
        photos: List<MsPhotoDto>,
        canInquiry: Boolean,
        canVisit: Boolean,
        canQuickVisit: Boolean,
        quickVisitBalloonResourceId: Int,
        inquiryBalloonResourceId: Int?,
        isMylist: Boolean
    ) {
        // items holds a new list, so later changes to the caller's list do not reach it.
        items = photos.toMutableList()

        itemCount = photos.count()
        // 写真の後ろにアクション用のページを追加する
        items.add(MsPhotoDto("isAction"))

        // The adapter receives its own copy of the pages, including the action entry.
        val displayItems = MutableList(items.count()) { i -> items[i] }

        adapter = MsPhotoSlidePagerAdapter(context, displayItems, this, canInquiry, canVisit, canQuickVisit, quickVisitBalloonResourceId, inquiryBalloonResourceId, isMylist)

        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.addOnPageChangeListener(this)
        binding?.counterTextView?.visibility = View.VISIBLE
        binding?.counterBackgroundImageView?.visibility = View.VISIBLE

        updateCounter()
    }

    override fun onInquiryClicked() {
        listener.onInquiryClicked()
    }

    override fun onVisitClicked() {
        listener.onVisitClicked()
    }

    override fun onMylistClicked() {
        listener.onMylistClicked()
    }

    override fun onPhotoClicked(position: Int) {
        // Photo taps from the adapter are passed on together with this view.
        listener.onPageTapped(this, position)
    }

    override fun onActionItemClicked() {
        listener.onActionItemClicked()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        updateCounter()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Under an exact width, the height is forced to two thirds of it; for example, 1080 px wide
     * gives 720 px tall. Other width modes keep the parent's height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        if (widthMode == View.MeasureSpec.EXACTLY && width > 0) {
            super.onMeasure(
                widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(width * 2 / 3, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
