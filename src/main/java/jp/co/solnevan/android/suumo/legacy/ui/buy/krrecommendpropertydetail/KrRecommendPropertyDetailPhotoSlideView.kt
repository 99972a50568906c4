/*
 * A FrameLayout holding a photo ViewPager, a "current / total" counter, and previous and next
 * arrows. setItems stores the photos and their count, registers a page-change listener that calls
 * updateControls, wires each arrow to move the pager by one page, and installs the pager adapter.
 * updateControls derives the counter text and arrow visibility from the pager's current item,
 * totalCount and items, so setItems must run before those values mean anything. The four child
 * views are looked up once in init and must exist in the inflated layout.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R

class KrRecommendPropertyDetailPhotoSlideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    data class Photo(val url: String, val caption: String, val category: String)

    interface ActionListener {
        fun onItemClicked(view: KrRecommendPropertyDetailPhotoSlideView, position: Int)
    }

    private val viewPager: ViewPager
    private val pageTextView: TextView
    private val prevImageView: ImageView
    private val nextImageView: ImageView
    private var items: List<Photo>? = null
    /**
     * Holds -1 until setItems stores the real photo count.
     */
    private var totalCount: Int = -1

    var actionListener: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailphotoslideview,
                this)
        viewPager =
            findViewById<ViewPager>(R.id.ui_buy_buyphotoslideview_viewpager)!!
        pageTextView = findViewById<TextView>(R.id.ui_buy_buyphotoslideview_page_textview)!!
        prevImageView =
            findViewById<ImageView>(R.id.ui_buy_buyphotoslideview_prev_imageview)!!
        nextImageView =
            findViewById<ImageView>(R.id.ui_buy_buyphotoslideview_next_imageview)!!
    }

    fun getItems(): List<Photo>? = items

    fun updateControls() {
        // Converts the 0-based pager index to the 1-based number shown to the user.
        val number = viewPager.currentItem + 1
        val text = context.getString(R.string.label_ui_buy_buyphotoslideview_count,
            number,
            totalCount)
        pageTextView.text = text
        // The previous arrow is hidden only on the first page.
        prevImageView.visibility = if (number == 1) GONE
        else VISIBLE

        // 全写真のURLが空の場合は次へボタンを表示しない
        val cameraIconVisibility = items?.let {
            it.all { photo -> photo.url.isEmpty() }
        } ?: false

        // For example, with 3 photos on currentItem 2, number is 3, which equals totalCount, so
        // next is hidden while previous stays visible. With one photo, both arrows are hidden.
        nextImageView.visibility = if (number == totalCount || cameraIconVisibility) GONE
        else VISIBLE
    }

    /**
     * Stores the photos and their count first, because updateControls and the listener installed
     * below both read them.
     */
    fun setItems(photos: List<Photo>) {
        items = photos
        totalCount = photos.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateControls()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        pageTextView.visibility = VISIBLE
        // Arrow clicks step the pager's current item by exactly one page.
        prevImageView.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
        nextImageView.setOnClickListener { viewPager.currentItem = viewPager.currentItem + 1 }
        viewPager.adapter = KrRecommendPropertyDetailPhotoSlidePagerAdapter(
            context,
            photos,
            object : KrRecommendPropertyDetailPhotoSlidePagerAdapter.ActionListener {
                override val slideView = this@KrRecommendPropertyDetailPhotoSlideView
            },
        )
        // Refreshes the counter and arrows right away so they match the first page without waiting
        // for a page change.
        updateControls()
    }
}
