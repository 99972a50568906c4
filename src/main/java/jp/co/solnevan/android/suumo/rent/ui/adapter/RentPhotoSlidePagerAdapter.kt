/*
 * Builds the pages of a ViewPager photo slider for a rental listing: photo pages first, then at
 * most one movie page, then an optional action page with inquiry and mylist buttons. The page list
 * is fixed in init from the PhotoData, and instantiateItem inflates a layout for each page type
 * and forwards clicks to the RentPhotoSlideView. With no photos and no movie, the adapter shows a
 * single placeholder photo page and keeps no slideView, so nothing on it is clickable. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page, so the action
 * page re-reads mylisted after it changes.
 */
package jp.co.solnevan.android.suumo.rent.ui.adapter

import androidx.databinding.DataBindingUtil
import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPhotoSliderPagerPageItemMovieBinding
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView

class RentPhotoSlidePagerAdapter(
    val context: Context,
    photoData: RentPhotoSlideView.PhotoData,
    slideView: RentPhotoSlideView?,
    var mylisted: Boolean
) : PagerAdapter() {
    /**
     * A Photo with a null url appears only as the empty placeholder.
     */
    sealed class Page {
        data class Photo(val url: String?) : Page()
        data class Movie(val url: String) : Page()
        object Action : Page()
    }

    /**
     * For example, 3 photos, a movie thumbnail and isShowAction true give Photo, Photo, Photo,
     * Movie, Action: positions 0 to 2 are photos, 3 is the movie and 4 is the action page.
     */
    val pages: List<Page>
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val imageViewUtil: ImageViewUtil = ImageViewUtil()
    // Without photos and movie the placeholder page is not clickable
    val slideView: RentPhotoSlideView? =
        if (photoData.photos.isEmpty() && photoData.movieThumbnailURL == null) null else slideView
    /**
     * Taken once from the constructor's mylisted and not updated when mylisted changes later. It
     * fixes which action-page branch runs, while the mylist label inside that branch still follows
     * the current mylisted.
     */
    val notMylisted: Boolean = !mylisted

    init {
        // Uses the same emptiness check as the slideView field; both must agree so the placeholder
        // page gets no click handler.
        if(photoData.photos.isEmpty() && photoData.movieThumbnailURL == null) {
            pages = listOf(Page.Photo(null))
        } else {
            // Photos come first, so a photo page's position is also its index in photoData.photos,
            // and that position is what onPhotoClicked receives.
            val photosPages = photoData.photos.map(Page::Photo)
            // A movie page is added only when a thumbnail URL exists, and that thumbnail is the
            // image it shows.
            val moviePages = photoData.movieThumbnailURL?.let { listOf(Page.Movie(it)) } ?: listOf()
            val actionPages = if (photoData.isShowAction) listOf(Page.Action) else listOf()
            pages = photosPages + moviePages + actionPages
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // instantiateItem returns the page view itself, so the object passed back here is that
        // view.
        container.removeView(`object` as? View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed, so notifyDataSetChanged destroys and re-creates all pages
        // instead of keeping the old ones.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View?
        val page = pages[position]
        view = when (page) {
            is Page.Photo -> inflater.inflate(R.layout.ui_rent_rentphotoslidepager_page_item, container, false).apply {
                findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_layout)!!.apply {
                    // slideView is null for the placeholder, which leaves that page without a
                    // click listener.
                    slideView?.let { photoSlideView ->
                        setOnClickListener { photoSlideView.onPhotoClicked(position) }
                    }
                }
                imageViewUtil.loadImage(findViewById<ImageView>(R.id.ui_rent_rentphotoslidepager_page_item_imageview)!!, page.url)
            }

            is Page.Movie -> {
                val binding = DataBindingUtil.inflate<RentPhotoSliderPagerPageItemMovieBinding>(
                    inflater,
                    R.layout.ui_rent_rentphotoslidepager_page_item_movie,
                    container,
                    false
                ).apply {
                    // The movie click carries no position, since there is at most one movie page.
                    this.container.setOnClickListener {
                        slideView?.onMovieClicked()
                    }
                    imageViewUtil.loadImage(imageView, page.url)
                }
                binding.root
            }

            is Page.Action -> inflater.inflate(
                R.layout.ui_rent_rentphotoslidepager_page_item_action,
                container,
                false
            ).apply {
                (findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note2) as? TextView)?.let {
                    // The note is HTML taken from a string resource, and notMylisted picks which
                    // resource.
                    it.text = Html.fromHtml(
                        this@RentPhotoSlidePagerAdapter.context.getString(
                            if (notMylisted)
                                R.string.label_ui_rent_rentphotoslidepager_page_item_action_note2
                            else
                                R.string.label_ui_rent_rentphotoslidepager_page_item_action_note2_mylisted
                        ),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
                // The inquiry and mylist clicks do nothing when no slideView was passed to the
                // constructor.
                findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_inquiry_button)!!.setOnClickListener {
                    slideView?.onInquiryClicked()
                }
                val mylistButton = findViewById<RelativeLayout>(R.id.ui_rent_rentphotoslidepager_page_item_action_mylist_layout)!!
                mylistButton.setOnClickListener {
                    slideView?.onMylistClicked()
                }
                val mylistTextview = findViewById<TextView>(R.id.ui_rent_rentphotoslidepager_page_item_action_mylist_textview)!!.apply {
                    // Runs only when the listing was not mylisted at construction. Label, icon and
                    // text colour then follow the current mylisted; for example, once mylisted is
                    // true, the next rebuild shows the already-added text, the active icon and
                    // gl_gray5 text.
                    if (this@RentPhotoSlidePagerAdapter.notMylisted) {
                        setText(
                            if (this@RentPhotoSlidePagerAdapter.mylisted)
                                R.string.label_activityx_rentpropertydetail_already_added_mylist
                            else
                                R.string.label_activityx_rentpropertydetail_add_mylist)
                        setCompoundDrawablesWithIntrinsicBounds(
                            if (this@RentPhotoSlidePagerAdapter.mylisted)
                                R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active
                            else
                                R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue,
                            0, 0, 0)
                        setTextColor(
                            ContextCompat.getColor(
                            this@RentPhotoSlidePagerAdapter.context,
                            if (this@RentPhotoSlidePagerAdapter.mylisted)
                                R.color.gl_gray5
                            else
                                R.color.gl_black))
                    }
                }
                // When the listing was mylisted at construction, both notes get their dimen text
                // sizes in pixels, and note3 and the mylist button are hidden, so this page offers
                // no mylist toggle.
                if (!notMylisted) {
                    findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note1)?.let {
                        if (it is TextView) {
                            it.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                this@RentPhotoSlidePagerAdapter.context.resources.getDimension(R.dimen.rent_detail_photoslidepager_page_item_action_note1_text_size)
                            )
                        }
                    }
                    findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note2)?.let {
                        if (it is TextView) {
                            it.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                this@RentPhotoSlidePagerAdapter.context.resources.getDimension(R.dimen.rent_detail_photoslidepager_page_item_action_note2_text_size)
                            )
                        }
                    }
                    findViewById<View>(R.id.ui_rent_rentphotoslidepager_page_item_action_note3)!!.visibility = View.GONE
                    mylistButton.visibility = View.GONE
                }
            }
        }
            // Each page view is added to the container here and removed again in destroyItem.
            container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Matching works because instantiateItem returns the view itself as the page's key object.
        return view == `object`
    }

    interface ActionListener
}
