/*
 * Pages through a property's photos in a ViewPager and ends with one extra action page. That page
 * offers an inquiry button, an optional my-list button and, once one is set, a property summary.
 * The constructor appends an empty PhotoDto to the given list so that the last index stands for
 * the action page, and every other index loads its photo URL into a zoomable PhotoView. Photo taps
 * and action-page clicks are forwarded to listener. setPropertyItem affects only pages built
 * afterwards, which notifyDataSetChanged can force because getItemPosition returns POSITION_NONE.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import uk.co.senab.photoview.PhotoView

class RentListPhotoPagerAdapter(
        private val context: Context,
        photos: ArrayList<PhotoDto>,
        inMyList: Boolean
) : PagerAdapter(), PhotoFrameLayout.ActionListener, View.OnClickListener  {

    /**
     * The host implements these callbacks to react to photo taps and to the action page's buttons.
     * Every call goes through the nullable listener, so nothing happens while it is unset.
     */
    interface ActionListener {

        fun onFrameAction()
        fun onInquiryClicked(inMyList: Boolean?)
        fun onMyListClicked()
        fun onActionPageClicked()
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val imageViewUtil = ImageViewUtil()

    /**
     * Holds the very list passed in, not a copy, so the placeholder added in init also appears in
     * the caller's list.
     */
    private val photos: MutableList<PhotoDto> = photos
    private var inMyList: Boolean = inMyList
    private var propertyItem: PropertyItem? = null

    private val showActionPage = true
    /**
     * Fixed at construction: the my-list button is offered only for a property not yet in the
     * list.
     */
    private val showMyListButton = !inMyList
    public var listener: ActionListener? = null

    init {
        // The placeholder makes size one larger than the photo count, so getCount never returns
        // zero. For example, three photos give four pages, with the action page at index 3.
        this.photos.add(PhotoDto())
    }

    override fun getCount(): Int {
        return if (photos.isEmpty()) 0 else photos.size
    }

    /**
     * 描画ページ。
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        // Every page is inflated fresh on each call with no view reuse, and destroyItem removes it
        // from the container again.
        if (showActionPage && position == photos.size - 1) {
            view = inflater.inflate(R.layout.rent_rentlistphotopageradapter_page_item_action, container, false)
            val action = view.findViewById<ViewGroup>(R.id.rent_rentlistphotopageradapter_page_item_action_layout)
            action.setOnClickListener(this)

            // Renders the note as HTML so that markup in the string resource shows as formatting.
            view.findViewById<View>(R.id.rent_rentlistphotopageradapter_page_item_action_note2)?.let{
                (it as? TextView)?.text = HtmlCompat.fromHtml(context.getString(R.string.label_rent_rentlistphotopageradapter_page_item_action_note2), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            val inquiry = view.findViewById<View>(R.id.rent_rentlistphotopageradapter_page_item_action_inquiry_buttonview)
            inquiry.setOnClickListener(this)

            if (showMyListButton) {
                val mylist = view.findViewById<RelativeLayout>(R.id.rent_rentlistphotopageradapter_page_item_action_mylist_layout)
                mylist.setOnClickListener(this)

                val mylistTextView = view.findViewById<TextView>(R.id.rent_rentlistphotopageradapter_page_item_action_mylist_textview)
                mylistTextView.setText(if (inMyList) R.string.label_activityx_rentpropertydetail_already_added_mylist else R.string.label_activityx_rentpropertydetail_add_mylist)
                mylistTextView.setCompoundDrawablesWithIntrinsicBounds(if (inMyList) R.drawable.btn_rent_mylist_icn_heart_on else R.drawable.btn_rent_mylist_icn_heart_off, 0, 0, 0)
                mylistTextView.setTextColor(ContextCompat.getColor(context, if (inMyList) R.color.activityx_rentpropertydetail_firstview_exist_mylist else R.color.dark_gray))
            } else {
                // When the my-list button is hidden, its accompanying note is hidden too.
                view.findViewById<View>(R.id.rent_rentlistphotopageradapter_page_item_action_note3).visibility = View.GONE
                view.findViewById<View>(R.id.rent_rentlistphotopageradapter_page_item_action_mylist_layout).visibility = View.GONE
            }

            // The property summary is filled and made visible only if setPropertyItem ran before
            // this page was built.
            propertyItem?.let {
                view.findViewById<View>(R.id.rent_rentlistphotopageradapter_page_item_action_property_layout).visibility = View.VISIBLE
                imageViewUtil.loadImage(view.findViewById<ImageView>(R.id.rent_rentlistphotopageradapter_page_item_action_property_thumbnail), it.thumbnailUrl)
                view.findViewById<TextView>(R.id.rent_rentlistphotopageradapter_page_item_action_property_rent).text = toDisplayText(it.rent)
                view.findViewById<TextView>(R.id.rent_rentlistphotopageradapter_page_item_action_property_expense).text = context.getString(R.string.label_common_rent_management_expense_with_space, toDisplayText(it.expense))
                view.findViewById<TextView>(R.id.rent_rentlistphotopageradapter_page_item_action_property_address).text = toDisplayText(it.address)
            }
        } else {
            view = inflater.inflate(R.layout.rent_rentlistphotopageradapter_page_item, container, false)
            view.tag = position
            val photoview = view.findViewById<PhotoView>(R.id.rent_rentlistphotopageradapter_page_item_photoview)
            val url = photos[position].url
            imageViewUtil.loadImage(photoview, url)
            // A single tap on the photo goes through onFrameAction, the same path PhotoFrameLayout
            // uses, so both reach listener.onFrameAction.
            photoview.setOnViewTapListener { _, _, _ ->
                onFrameAction()
            }
            val frame = view.findViewById<PhotoFrameLayout>(R.id.rent_rentlistphotopageradapter_page_item_photoframelayout)
            frame.setActionListener(this)
            frame.setPhotoView(photoview)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun onFrameAction() {
        listener?.onFrameAction()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages. This is how a
        // later setPropertyItem reaches an action page that is already on screen.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Replaces any earlier summary. The new values appear only after the action page is
     * instantiated again, for example through notifyDataSetChanged.
     */
    fun setPropertyItem(thumbnailUrl: String?, rent: String?, expense: String?, address: String?) {
        this.propertyItem = PropertyItem(
                thumbnailUrl,
                rent,
                expense,
                address
        )
    }

    override fun onClick(view: View) {
        // One OnClickListener serves all three action-page targets, so the click is dispatched by
        // view id. Clicks from any other view are ignored.
        when(view.id) {
            R.id.rent_rentlistphotopageradapter_page_item_action_layout -> listener?.onActionPageClicked()
            R.id.rent_rentlistphotopageradapter_page_item_action_inquiry_buttonview -> listener?.onInquiryClicked(true)
            R.id.rent_rentlistphotopageradapter_page_item_action_mylist_layout -> listener?.onMyListClicked()
        }
    }

    data class PropertyItem(val thumbnailUrl: String?,
                            val rent: String?,
                            val expense: String?,
                            val address: String?)

}
