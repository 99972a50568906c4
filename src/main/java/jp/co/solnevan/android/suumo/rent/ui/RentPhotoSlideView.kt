/*
 * Hosts a ViewPager with a page counter, previous and next arrows and a loupe icon over it. The
 * pages are the photos and an optional movie, plus one more when showAction is set. setItems
 * counts the pages, builds the pager adapter with this view as its callback, then registers for
 * page changes and arrow clicks. Both setItems and each page change end in updateControls, which
 * derives every overlay visibility from the current item, itemCount and showAction. The height is
 * forced to three quarters of an exact width.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.ui.adapter.RentPhotoSlidePagerAdapter

/**
 * フォトスライダーView
 */
class RentPhotoSlideView : FrameLayout, RentPhotoSlidePagerAdapter.ActionListener, ViewPager.OnPageChangeListener, View.OnClickListener
{
    val viewPager: ViewPager
    val pageTextView: TextView
    val prevImageView: ImageView
    val nextImageView: ImageView
    val loupeImageView: ImageView
    var adapter: RentPhotoSlidePagerAdapter? = null

    var actionListener: ActionListener? = null
    var showAction = false
    // Count of photo and movie pages, excluding the extra page that showAction adds; it stays -1
    // until setItems runs.
    var itemCount = -1


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.ui_rent_rentphotoslideview, this)

        viewPager = findViewById(R.id.ui_rent_rentphotoslideview_viewpager)!!
        pageTextView = findViewById(R.id.ui_rent_rentphotoslideview_page_textview)!!
        prevImageView = findViewById(R.id.ui_rent_rentphotoslideview_prev_imageview)!!
        nextImageView = findViewById(R.id.ui_rent_rentphotoslideview_next_imageview)!!
        loupeImageView = findViewById(R.id.ui_rent_rentphotoslideview_loupe_imageview)!!
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ViewPager.OnPageChangeListener

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    {
    }

    override fun onPageScrollStateChanged(state: Int)
    {
    }

    override fun onPageSelected(position: Int)
    {
        updateControls()

        if(showAction && adapter?.let{it.pages[position] is RentPhotoSlidePagerAdapter.Page.Action} == true)
        {
        }
    }

    private fun updateControls()
    {
        // Converts the 0-based pager position into the 1-based number shown in the counter.
        val viewPageNumber = viewPager.currentItem + 1

        // Only page numbers up to itemCount show the counter; e.g. 3 photos plus a movie give
        // itemCount 4, so on page 5 both the counter and the loupe are hidden.
        if(viewPageNumber <= itemCount)
        {
            pageTextView.text = "${viewPageNumber}/${itemCount}"
            pageTextView.visibility = View.VISIBLE
            adapter?.let {
                //再生ボタンが表示されている際は、ルーペを非表示
                val page = it.pages[viewPager.currentItem]
                loupeImageView.visibility = if(page is RentPhotoSlidePagerAdapter.Page.Movie) View.GONE else View.VISIBLE
            } ?: run {
                loupeImageView.visibility = View.VISIBLE
            }
        }
        else
        {
            pageTextView.visibility = View.GONE
            loupeImageView.visibility = View.GONE
        }

        prevImageView.visibility = if(viewPageNumber == 1) View.GONE else View.VISIBLE
        // The last page is itemCount + 1 when showAction adds a page, otherwise itemCount; the
        // next arrow hides there, as the previous arrow does on page 1.
        nextImageView.visibility = if(viewPageNumber == if(showAction) itemCount + 1 else itemCount) View.GONE else View.VISIBLE
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // View.OnClickListener

    override fun onClick(v: View)
    {
        // Each arrow moves the pager by one page, and updateControls hides an arrow at the end it
        // would pass.
        when(v)
        {
            prevImageView -> {
                viewPager.currentItem = viewPager.currentItem - 1
            }
            nextImageView -> {
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////


    // Page clicks from the adapter. The action page's inquiry and mylist buttons and the movie page
    // reach the listener through the callbacks that its implementations give those jobs.
    fun onPhotoClicked(index: Int) {
        // Passes the tapped photo index on; nothing happens while no actionListener is set.
        actionListener?.onPhotoClicked(index)
    }

    fun onMovieClicked() {
        actionListener?.onActionClicked()
    }

    fun onInquiryClicked() {
        actionListener?.onMovieClicked()
    }

    fun onMylistClicked() {
        actionListener?.onLoupeClicked()
    }

    /**
     * Shows a new mylist state on the action page: the adapter's flag changes and its pages are
     * rebuilt.
     */
    fun changeMylistState(isMylist: Boolean) {
        // Does nothing until setItems has created an adapter.
        adapter?.let {
            it.mylisted = isMylist
            it.notifyDataSetChanged()
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////


    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 親ビューからの制約の取得
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        // Only an exact, positive width is used; e.g. 1080 px gives an exact height of 810 px,
        // with integer division rounding down. Otherwise the parent's specs pass through
        // unchanged.
        if (mode == MeasureSpec.EXACTLY && width > 0) {
            //4:3の比率にする
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////


    fun setItems(photoData: PhotoData, isShowAction: Boolean, isMylist: Boolean)
    {
        // E.g. 5 photos and a movie thumbnail give 6; a null thumbnail adds nothing.
        itemCount = photoData.photos.size + (
                photoData.movieThumbnailURL?.let{ 1 } ?: 0
                )

        // A new adapter is built and set on every call, even for empty data, and it replaces the
        // previous pages.
        adapter = RentPhotoSlidePagerAdapter(context, photoData, this, isMylist)
        viewPager.adapter = adapter

        if(photoData.photos.isEmpty() && photoData.movieThumbnailURL == null)
        {
            // With no photos and no movie, showAction, the listeners and the overlay visibilities
            // are left as they were.
            return
        }

        showAction = isShowAction

        viewPager.addOnPageChangeListener(this)
        pageTextView.visibility = View.VISIBLE
        prevImageView.setOnClickListener(this)
        nextImageView.setOnClickListener(this)
        loupeImageView.visibility = View.VISIBLE

        updateControls()
    }


    // setItems reads only photos and movieThumbnailURL from this class; a non-null thumbnail
    // counts as one extra page.
    data class PhotoData(val photos: List<String?>,
                         val movieThumbnailURL: String?,
                         val isShowAction: Boolean,
                         val isMyListed: Boolean)


    interface ActionListener
    {
        fun onPhotoClicked(index:Int)
        fun onLoupeClicked()
        fun onMovieClicked()
        fun onActionClicked()
    }
}
