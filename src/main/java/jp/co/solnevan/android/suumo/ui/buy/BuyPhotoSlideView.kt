/*
 * Hosts a ViewPager of photos with a page label and previous, next and loupe image buttons, all
 * taken from one inflated layout. setItems stores the photos, installs a PhotoSlideAdapter and a
 * page callback, and then calls updateControls. updateControls sets every control's visibility
 * from the current page and itemCount, and it runs again on each page selection. Photo, loupe and
 * inquiry taps from the adapter are forwarded to the Listener given to setActionListener. Taps
 * that arrive while no listener is set are dropped.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import g5.ActionCallListener
import g5.MapClickListener
import jp.co.solnevan.android.suumo.R
import z8.PhotoSlideAdapter

class BuyPhotoSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    val pager: ViewPager

    val pageTextView: TextView
    val prevImageView: ImageView
    val nextImageView: ImageView
    val loupeImageView: ImageView

    internal var listener: Listener? = null
    var items: List<Photo>? = null
        private set
    /**
     * Holds -1 until setItems copies in the photo count; from then on updateControls compares
     * pages against itemCount + 1.
     */
    private var itemCount: Int = -1
    /**
     * Stays true until the first photo tap actually reaches a listener. A tap made with no
     * listener set leaves it true, so the next delivered tap still reports isFirstClick = true.
     */
    internal var firstPhotoClicked = true

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyphotoslideview, this)
        pager = findViewById(R.id.ui_buy_buyphotoslideview_viewpager)
        pageTextView = findViewById(R.id.ui_buy_buyphotoslideview_page_textview)
        prevImageView = findViewById(R.id.ui_buy_buyphotoslideview_prev_imageview)
        nextImageView = findViewById(R.id.ui_buy_buyphotoslideview_next_imageview)
        loupeImageView = findViewById(R.id.ui_buy_buyphotoslideview_loupe_imageview)
    }

    /**
     * Does nothing when the pager has no adapter or an adapter of any other type.
     */
    fun setAdapterEnabled(enabled: Boolean) {
        val adapter = pager.adapter
        if (adapter is PhotoSlideAdapter) {
            adapter.pagerState.controls.setEnabled(enabled)
        }
    }

    fun updateControls() {
        // page is 1-based. With 5 photos, currentItem 5 gives page 6 = itemCount + 1, the page
        // past the last photo, where the label, next and loupe buttons are hidden. Page 1 hides
        // only the previous button.
        val page = pager.currentItem + 1
        pageTextView.visibility = if (page == itemCount + 1) View.GONE else View.VISIBLE
        pageTextView.text = context.getString(R.string.label_ui_buy_buyphotoslideview_count, page, itemCount)
        prevImageView.visibility = if (page == 1) View.GONE else View.VISIBLE

        // items?.all is true on an empty list, so an empty photo list hides next, as does a list
        // whose urls are all empty. Null items keep next shown.
        val showNext = page != itemCount + 1 && items?.all { it.url.isEmpty() } != true
        nextImageView.visibility = if (showNext) View.VISIBLE else View.GONE
        loupeImageView.visibility = if (page == itemCount + 1) View.GONE else View.VISIBLE
    }

    fun setItems(photos: List<Photo>, canInquiry: Boolean) {
        this.items = photos
        itemCount = photos.size

        pager.b(object : ViewPager.j_2 {
            override fun D1(state: Int) {}

            override fun i2(position: Int, positionOffset: Float) {}

            // Only the page-selection callback does work, refreshing the controls; the other two
            // callbacks are empty.
            override fun w(position: Int) {
                updateControls()
            }
        })
        pageTextView.visibility = View.VISIBLE
        prevImageView.setOnClickListener(ActionCallListener(this, 19))
        nextImageView.setOnClickListener(MapClickListener(this, 10))
        loupeImageView.visibility = View.VISIBLE
        // The wrapper reads this view's listener at tap time, so a listener set after setItems
        // still receives the events.
        pager.setAdapter(PhotoSlideAdapter(context, photos, canInquiry, object : PhotoSlideAdapter.Listener {
            override fun onPhotoClick(index: Int) {
                if (listener != null) {
                    listener?.onPhotoClicked(this@BuyPhotoSlideView, index, firstPhotoClicked)
                    firstPhotoClicked = false
                }
            }

            override fun onLoupeClick() {
                listener?.onLoupeClicked()
            }

            override fun onInquiryClick() {
                listener?.onInquiryClicked()
            }
        }))
        updateControls()
    }

    fun setActionListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {

        fun onPhotoClicked(view: BuyPhotoSlideView, index: Int, isFirstClick: Boolean)

        fun onLoupeClicked()

        fun onInquiryClicked()
    }

    /**
     * selected is declared in the body, so equals, hashCode, toString and copy ignore it, and
     * every new instance, including a copy, starts with true.
     */
    data class Photo(var url: String, var caption: String, var category: String) {
        var selected = true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
