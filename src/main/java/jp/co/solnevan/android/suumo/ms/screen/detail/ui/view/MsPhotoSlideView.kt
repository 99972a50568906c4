/*
 * Shows a property's photos in a pager followed by one extra action page, with a page counter and
 * next and previous controls laid over it. setItems copies the photos, appends the action page
 * chosen from the visit and inquiry flags, hands a snapshot of the list to the pager adapter, and
 * registers this view as the page listener. Each page selection redraws the counter and buttons.
 * Scroll progress goes to the ActionListener either as a photo index or as the end of the photos.
 * itemCount holds the photo count without the extra page, and the page checks compare against it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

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
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPhotoSlidePagerAdapter
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView

/**
 * 物件のフォト表示と写真のあとのダイアログ表示をするView
 */
class MsPhotoSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MsPhotoSlidePagerAdapter.ActionListener,
    ViewPager.OnPageChangeListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflates the layout into this view at construction. Inside apply, this is the binding, so
     * both click listeners receive the binding: 0 is passed for next and 1 for previous.
     */
    val binding: MsPhotoSlideViewBinding = DataBindingUtil.inflate<MsPhotoSlideViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_msphotoslideview,
        this, true, SuumoBindingComponent()
    ).apply {
        setNextClickListener(
            PhotoSlideClickListener(this, 0))
        setPreviousClickListener(
            PhotoSlideClickListener(this,
                1
            ))
    }

    /**
     * リスナー
     */
    lateinit var listener: ActionListener

    /**
     * ページャーにセットする画像
     */
    @JvmField var items: MutableList<MsPhotoDto> = mutableListOf()

    /**
     * ページャーにセットする画像数
     */
    private var itemCount: Int = -1

    /**
     * Created anew by each setItems call; reading it before then throws because it is lateinit.
     */
    lateinit var adapter: MsPhotoSlidePagerAdapter

    /**
     * 写真スライドのアクション定義
     */
    interface ActionListener {

        fun onPhotoPageBound(view: MsPhotoSlideView, position: Int)

        fun onPhotoPageSelected(position: Int, count: Int)

        fun onVisitItemClick(item: MsQuickVisitInfoDaysView.VisitItem, view: View)

        fun onOtherDateClick(view: View, )

        fun onQuickVisitClick()

        fun onLastPageReached()

        fun onInquiryClick()

        fun onMylistClick()
    }

    /**
     * 写真に表示によってViewを切り替えるためのEnum
     */
    enum class PageType {
        PHOTO,
        INQUIRY,
        VISIT,
        QUICK_VISIT,
        MYLIST,
    }

    /**
     * リスナーをセット
     *
     * @param listener リスナー
     */
    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Viewの高さ指定<br>
     * 高さを幅の2/3にする
     *
     * @param widthSpec
     * @param heightSpec
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = View.MeasureSpec.getSize(widthSpec)
        // Only an exact, positive width fixes the height, at two thirds of it with integer
        // division; for example, 1080 gives 720. Any other spec is passed on unchanged.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY && width > 0) {
            val powerAdsNativeHeight = width * 2 / 3
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                powerAdsNativeHeight, View.MeasureSpec.EXACTLY
            )
            super.onMeasure(widthSpec, heightSpec)
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     * 画像をセット
     *
     * @param photos 画像
     */
    fun setItems(
        photos: List<MsPhotoDto>,
        quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?,
        canInquiry: Boolean,
        canVisit: Boolean,
        canQuickVisit: Boolean,
        inquiryBalloonResourceId: Int?,
        isMylist: Boolean,
    ) {
        // itemCount records the photos alone, before the action page is added, so 3 photos give
        // itemCount 3 and a pager of 4 pages.
        this.items = photos.toMutableList()
        this.itemCount = photos.size

        // The action page type follows a fixed priority: quick visit first, then visit, then
        // inquiry, and mylist when none of them is allowed.
        val lastPageType = when {
            canQuickVisit -> PageType.QUICK_VISIT
            canVisit -> PageType.VISIT
            canInquiry -> PageType.INQUIRY
            else -> PageType.MYLIST
        }

        this.items.add(MsPhotoDto(pageType = lastPageType))

        // The adapter gets a copy of items, so later changes to items do not reach the pager.
        adapter = MsPhotoSlidePagerAdapter(
            context,
            this.items.toList(),
            this,
            quickVisitInfoResponseDto,
            inquiryBalloonResourceId,
            isMylist
        )

        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(this)

        binding.pageCountText.visibility = View.VISIBLE
        binding.previousButton.visibility = View.VISIBLE

        updatePageCounter()
    }

    /**
     * ページカウンター表示
     */
    private fun updatePageCounter() {

        // page is one-based. With 3 photos the action page is page 4, which exceeds count and
        // hides the counter and previous button. On a photo page the counter reads, for example,
        // 2/3, and it is hidden when there is only one photo.
        val page = binding.viewPager.currentItem + 1
        val count = itemCount

        // With no photos, count is 0 and the only page is page 1, so the counter is hidden. The
        // last two assignments hide photoImage on page 1 and nextButton on page itemCount + 1,
        // which is the action page.
        if (page > count) {
            binding.pageCountText.visibility = View.GONE
            binding.previousButton.visibility = View.GONE
        } else {
            // ページカウンター
            if (count > 1) {
                binding.pageCountText.text = "${page}/${count}"
                binding.pageCountText.visibility = View.VISIBLE
            } else {
                binding.pageCountText.visibility = View.GONE
            }

            binding.previousButton.visibility = View.VISIBLE
        }

        // 前へボタン
        binding.photoImage.visibility = if (page == 1) View.GONE else View.VISIBLE
        // 次へボタン
        binding.nextButton.visibility = if (page == itemCount + 1) View.GONE else View.VISIBLE
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Each page change redraws the counter and buttons for the new current item.
     */
    override fun onPageSelected(position: Int) {
        updatePageCounter()
    }

    override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

        // The page counts as the next one once it is more than 60% scrolled in; for example,
        // position 1 at offset 0.7 reports 2.
        val currentPage = if (positionOffset > 0.6f) {
            position + 1
        } else {
            position
        }

        // Indices below itemCount are photos and are reported with the photo count, while the
        // action page triggers onLastPageReached. This runs on every scroll callback, so the
        // listener can hear the same page many times. listener must already be set, or the
        // lateinit read throws.
        if (currentPage < itemCount) listener.onPhotoPageSelected(currentPage, itemCount)
        else listener.onLastPageReached()
    }

    fun getItems(): List<MsPhotoDto> {
        // Returns a live view of the photos without the action page. itemCount is -1 until
        // setItems runs, so subList fails if this is called earlier.
        return items.subList(0, itemCount)
    }
}
