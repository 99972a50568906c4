/*
 * Binds rental property items to card rows in the trace map list, reusing rows through a
 * ViewHolder kept in each view's tag. The sets of browsed and favorite property codes are
 * snapshots that refreshBrowsedAndFavorites reloads before redrawing. getView reads them to choose
 * each row's badge and favorite icon. Clicks on a card or its favorite area go to
 * TraceMapItemClickListener with action 0 or 1. searchCondition, when set, is passed on to build
 * each row's access text.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity

/**
 * The list may hold null items, and getView reads every field through safe calls.
 */
class RentTraceMapAdapter(
    activity: RentTraceMapActivity,
    val listener: ActionListener,
    items: ArrayList<PropertyListResponseDto.Item?>
) : ArrayAdapter<PropertyListResponseDto.Item>(activity, 0, items) {

    /** リストアイテムのビュー保持用 */
    data class ViewHolder(
        val cardView: CardView,
        val touExteriorImageView: ImageView,
        val rentTextView: TextView,
        val roomLayoutTextView: TextView,
        val storyAndBuildingAgeTextView: TextView,
        val stationTextView: TextView,
        val browsedOrNewPictImageView: ImageView,
        val mylistImageView: ImageView,
        val mylistImageLayout: View
    )

    /**
     * Holds the condition string given to getDisplayAccess. A null wrapper passes a null
     * condition.
     */
    class SearchCondition(val condition: String?)

    val inflater: LayoutInflater

    val activity: RentTraceMapActivity

    /**
     * Both sets stay empty until the first refresh, so no read badge or active favorite icon shows
     * before it.
     */
    var browsedBukkenCds: Set<String> = emptySet()
    var favoriteBukkenCds: Set<String> = emptySet()

    var searchCondition: SearchCondition? = null

    interface ActionListener {
        fun onItemClicked(bukkenCd: String)
        fun onFavoriteClicked(bukkenCd: String)
    }

    init {
        this.activity = activity
        this.inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun refreshBrowsedAndFavorites() {
        // Copying into a HashSet keeps the per-row membership checks in getView cheap.
        browsedBukkenCds = HashSet(BrowsedUtil.getBrowsedList(activity, "010"))
        val bookmarkDao = ChintaiBookmarkDao(activity)
        favoriteBukkenCds = HashSet(bookmarkDao.listBukkenCds(RidUtil.isLoggedIn(activity)))
        // Rebinds the visible rows so badges and icons match the new sets.
        notifyDataSetChanged()
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        // A row is inflated only when there is no recycled view, and the holder is stored in the
        // tag so reuse skips the findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.activity_renttracemap_listitem, viewGroup, false)

            holder = ViewHolder(
                view.findViewById(R.id.rent_renttracemap_listitem) as CardView,
                view.findViewById(R.id.rent_renttracemap_listitem_tou_exterior_imageview) as ImageView,
                view.findViewById(R.id.rent_renttracemap_listitem_rent_textview) as TextView,
                view.findViewById(R.id.rent_renttracemap_listitem_roomlayout_textview) as TextView,
                view.findViewById(R.id.rent_renttracemap_listitem_building_age_and_story_textview) as TextView,
                view.findViewById(R.id.rent_renttracemap_listitem_station_textview) as TextView,
                view.findViewById(R.id.rent_renttracemap_listitem_neworbrowsed_imageview) as ImageView,
                view.findViewById(R.id.rent_renttracemap_listitem_mylist_imageview) as ImageView,
                view.findViewById(R.id.rent_renttracemap_listitem_mylist_layout)
            )
            view.tag = holder
        } else {
            view = convertView
            // Recycled views come from this adapter, so their tag is a ViewHolder.
            holder = convertView.tag as ViewHolder
        }

        val property = getItem(i)
        val imageViewUtil = ImageViewUtil()
        imageViewUtil.loadImage(holder.touExteriorImageView, property?.gaikangazoB)
        val builder = SpannableStringBuilder()
        // Bold monospace rent comes first, then the management fee label in its own text style,
        // all in one spannable.
        SuumoViewUtil.appendBoldMonospace(
            builder,
            property?.getsugaku.orDash()
        )
        SuumoViewUtil.appendTextAppearance(
            activity,
            builder,
            String.format(
                activity.getString(R.string.label_common_rent_list_administrative_expense),
                property?.kanrihi.orDash()
            ),
            R.style.renttrace_management_expense_textview
        )
        holder.rentTextView.text = builder

        // For example, madori "1K" and menseki "25平米" give "1K / 25㎡".
        val buildingNmStr =
            "${property?.madori.orDash()} / ${property?.menseki.orDash().replace("平米", "㎡")}"
        holder.roomLayoutTextView.text = buildingNmStr

        // For example, "2階/5階建" becomes "2階 / 5階建".
        val kaiso = property?.kaisoDisp.orDash().replace("/", " / ")
        // A null or empty age falls back to the built-years label filled with the hyphen string.
        val buildingAge =
            if (property?.chikugonensuDisp.isNullOrEmpty()) String.format(activity.getString(R.string.label_common_rent_built_years),
                activity.getString(R.string.label_common_rent_hyphen))
            else property?.chikugonensuDisp

        holder.storyAndBuildingAgeTextView.text = "$kaiso $buildingAge"

        val displayAccess = property?.getDisplayAccess(null, searchCondition?.condition)
        val stationTextView = holder.stationTextView

        // The station line is hidden when there is no access text, and it is shown again when a
        // recycled row gets text.
        if (displayAccess.isNullOrEmpty()) {
            stationTextView.visibility = View.GONE
        } else {
            stationTextView.visibility = View.VISIBLE
            stationTextView.text = displayAccess
        }

        // Browsed takes precedence, so an item that is both browsed and new shows the read badge.
        val imgResId: Int? =
            when {
                property?.bukkenCd in browsedBukkenCds -> R.drawable.rent_lv_1_label_flag_read
                property?.newFlg == 1 -> R.drawable.rent_lv_1_label_flag_new
                else -> null
            }
        val neworbrowsedImageView = holder.browsedOrNewPictImageView
        if (imgResId != null) {
            neworbrowsedImageView.setImageResource(imgResId)
        }
        // Visibility is set on every bind, so a recycled row never keeps the previous item's
        // badge.
        neworbrowsedImageView.visibility = if (imgResId == null) View.GONE else View.VISIBLE

        // A null bukkenCd is not in the set, so it gets the inactive icon.
        val mylistResId = if (favoriteBukkenCds.contains(property?.bukkenCd)) {
            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
        } else {
            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
        }
        holder.mylistImageView.setImageResource(mylistResId)

        // New listeners are made on every bind so a recycled row acts on its current property.
        // Action 0 is the card and 1 is the favorite area.
        holder.cardView.setOnClickListener(TraceMapItemClickListener(this, property, 0))
        holder.mylistImageLayout.setOnClickListener(TraceMapItemClickListener(this, property, 1))

        return view
    }
}
