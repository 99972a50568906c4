/*
 * Displays a swipeable photo pager with a page counter and previous and next arrows. setItems
 * stores the photos and their count, registers a callback object on the pager, wires the arrow
 * clicks and installs a PhotoSlideAdapter. updateControls then recomputes the counter text and
 * arrow visibility from the pager's current item. Call setItems before relying on the counter,
 * because photoCount stays -1 until then.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import c9.PhotoSlideAdapter
import jp.co.solnevan.android.suumo.R

/**
 * 구매 사진 슬라이드 View
 */
class KrRecommendPropertyDetailPhotoSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager: ViewPager

    private val pageText: TextView

    private val prevImage: ImageView

    private val nextImage: ImageView

    /** 이미지 리스트 */
    var items: List<Photo>? = null
        private set

    /** 이미지 갯수 */
    private var photoCount: Int = -1

    init {
        LayoutInflater.from(context).inflate(
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailphotoslideview, this
        )
        viewPager = findViewById(R.id.ui_buy_buyphotoslideview_viewpager)
        pageText = findViewById(R.id.ui_buy_buyphotoslideview_page_textview)
        prevImage = findViewById(R.id.ui_buy_buyphotoslideview_prev_imageview)
        nextImage = findViewById(R.id.ui_buy_buyphotoslideview_next_imageview)
    }

    /**
     * 컨트롤러 업데이트
     */
    fun updateControls() {
        // pageIndexを1始まりにするための+1
        val pageIndex = viewPager.currentItem + 1
        pageText.text =
            context.getString(R.string.label_ui_buy_buyphotoslideview_count, pageIndex, photoCount)
        // For example, with currentItem 0 the pageIndex is 1, so the previous arrow is hidden.
        prevImage.visibility = if (pageIndex == 1) View.GONE else View.VISIBLE
        // 모든 사진의 URL이 비어 있으면 다음 버튼을 숨긴다
        val allUrlsEmpty = items?.all { it.url.isEmpty() }
        // With 3 photos and currentItem 2, pageIndex 3 equals photoCount and the next arrow hides.
        // It also hides when every url is empty, which includes an empty list. It does not hide
        // for that reason while items is still null, because allUrlsEmpty is then null.
        nextImage.visibility =
            if (pageIndex == photoCount || allUrlsEmpty == true) View.GONE else View.VISIBLE
    }

    /**
     * 아이템 설정
     *
     * @param photos 이미지 리스트
     */
    fun setItems(photos: List<Photo>) {
        this.items = photos
        photoCount = photos.size
        viewPager.b(object : ViewPager.j_2 {
            override fun D1(position: Int) {
                // No op
            }

            override fun i2(
                position: Int, positionOffset: Float
            ) {
                // No op
            }

            // Only this callback does any work: it refreshes the counter and the arrows.
            override fun w(
                position: Int
            ) {
                updateControls()
            }
        })

        pageText.visibility = View.VISIBLE

        prevImage.setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem - 1, true) }
        nextImage.setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }

        viewPager.adapter = PhotoSlideAdapter(context, photos)
        // Refreshes the controls once right away, so the counter and arrows match the newly
        // installed adapter without waiting for the callback.
        updateControls()
    }

    /**
     * 이미지 아이템 데이터
     *
     * @property url 이미지 주소
     * @property caption 이미지 캡션
     * @property category 이미지 표시 카테고리 이름
     */
    data class Photo(var url: String, var caption: String, var category: String)

    companion object {

        private const val INITIAL_PAGE = 0
    }
}
