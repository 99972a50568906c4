package jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.adapter

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity

/**
 * Pages of the photo screen: one page per photo (a movie entry shows its thumbnail) and, when the
 * screen allows actions, one action page with the note and the mylist state.
 */
@Suppress("DEPRECATION")
class IxmeNexPagerAdapter(
        private val context: IxmeNexActivity,
        private val hasActionPage: Boolean,
        val photoList: List<PhotoDto>,
        var isInMylist: Boolean) : PagerAdapter() {

    /** Receives the taps on a photo page. */
    interface ActionListener {
        fun onClickPhoto()
    }

    var actionListener: ActionListener? = null

    private val showMylist: Boolean = !isInMylist
    private val imageViewUtil: ImageViewUtil = ImageViewUtil()
    private val items = java.util.ArrayList<PhotoItem>()

    /**
     * Builds the page list; an action page goes in after the seventh photo, or at the end if there
     * are seven or fewer. With 10 photos there are 11 pages and the action page is at position 7;
     * with 3 photos it is at position 3.
     */
    init {
        for (i in 0 until photoList.size) {
            items.add(PhotoItem(photoList[i], i, false))
            if (hasActionPage && i == 6) {
                // Action pages carry an empty PhotoDto and index 999, so they never match a photo
                // index.
                items.add(PhotoItem(PhotoDto(), 999, true))
            }
        }
        if (hasActionPage && (items.isEmpty() || !items[items.size - 1].isAction)) {
            items.add(PhotoItem(PhotoDto(), 999, true))
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        if (isActionPage(position)) {
            view = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // The string resource holds HTML markup, so it is parsed rather than shown as raw
                // text.
                addView(TextView(context).apply {
                    text = Html.fromHtml(context.getString(R.string.label_ui_rent_rentphotopager_page_item_action_note2), Html.FROM_HTML_MODE_COMPACT)
                    setTextColor(ContextCompat.getColor(context, R.color.gl_black))
                })
                if (showMylist) {
                    addView(TextView(context).apply {
                        setText(if (isInMylist) R.string.label_activityx_rentpropertydetail_already_added_mylist else R.string.label_activityx_rentpropertydetail_add_mylist)
                        setCompoundDrawablesWithIntrinsicBounds(if (isInMylist) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue, 0, 0, 0)
                        setTextColor(ContextCompat.getColor(context, if (isInMylist) R.color.gl_gray5 else R.color.gl_black))
                    })
                }
            }
        } else {
            val photoDTO = items[position].photoDto
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            if (photoDTO.isMoviePage) {
                // An empty listener makes the thumbnail clickable, so taps on it stop at the
                // thumbnail and do not reach the views behind it.
                imageView.setOnClickListener { }
            } else {
                // A tap on a photo lets the screen fade its panels in or out.
                imageView.setOnClickListener { actionListener?.onClickPhoto() }
            }
            imageViewUtil.loadImage(imageView, photoDTO.url)
            view = imageView
        }
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the page view itself.
        container.removeView(`object` as View)
    }

    override fun getCount() = if (items.isEmpty()) 0 else items.size

    /**
     * データの更新時に呼ばれる
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * Turns a photo index into a pager position, which can differ once the action page is in. With
     * an action page, index 8 gives position 9. Returns the last match, or 0 if none matches.
     */
    fun getPositionForIndex(index: Int): Int {
        var position: Int = 0
        for (i in 0 until items.size) {
            if (items[i].index == index) {
                position = i
            }
        }
        return position
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page object is the view itself, so an identity check is enough.
        return view == `object`
    }

    /**
     * Uses the photo's own index, so the action page does not shift the numbering. Position 8
     * shows "8" when the action page sits before it.
     */
    fun getPageNumberText(position: Int) = (items[position].index + 1).toString()

    fun isActionPage(position: Int): Boolean = hasActionPage && items[position].isAction

    fun isMoviePage(position: Int): Boolean = !items[position].isAction && items[position].photoDto.isMoviePage

    /** The photo's caption, or "" for the action page and photos without one. */
    fun getCaption(position: Int): String = if (isActionPage(position)) "" else items[position].photoDto.caption.orEmpty()

    inner class PhotoItem(val photoDto: PhotoDto, val index: Int, val isAction: Boolean)
}
