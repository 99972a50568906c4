/*
 * Builds the list rows for a list of rent property items, showing each item's exterior image, rent
 * with administrative fee, layout and area, floor and building age, access text, and markers for
 * browsed and my-list entries. getView inflates a row only when no recycled view is given, and
 * keeps its child views in a ViewHolder stored in the row's tag so later binds skip the lookups.
 * searchCondition, browsedBukkenCodes and mylistBukkenCodes are read on every getView call, so new
 * values affect only rows bound after they are set.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.displayOrEmpty
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * Items may be null; every field read goes through a safe call, so a null item yields null values
 * that pass through displayOrEmpty or hide the access line. The resource id 0 is never used for
 * inflation because getView is overridden and inflates its own layout.
 */
class RentTraceMapAdapter(
    private val context: Context,
    items: ArrayList<PropertyListResponseDto.Item?>
) : ArrayAdapter<PropertyListResponseDto.Item?>(
    context,
    0,
    items
) {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * accessFilter is handed to getDisplayAccess as its second argument, so a null condition or
     * null filter passes null.
     */
    class SearchCondition(val accessFilter: String?)
    // 検索条件
    var searchCondition:SearchCondition? = null

    /**
     * A row shows its browsed or my-list icon only when the item's bukkenCd is in the matching
     * set; with the default empty sets no icons appear.
     */
    var browsedBukkenCodes: Set<String> = emptySet()
    var mylistBukkenCodes: Set<String> = emptySet()

    /**
     * Holds a row's child views after one findViewById pass per inflated row.
     */
    data class ViewHolder(
        val touExteriorImageView: ImageView,
        val rentTextView: TextView,
        val roomLayoutTextView: TextView,
        val storyAndBuildingAgeTextView: TextView,
        val stationTextView: TextView,
        val browsedPictImageView: ImageView,
        val mylistPictImageView: ImageView
    )

    override fun getView(position:Int, convertView:View?, parent:ViewGroup):View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the returned row to the parent
            // itself.
            view = inflater.inflate(R.layout.rent_renttracemap_listitem, parent, false)
            holder = ViewHolder(
                view.findViewById(R.id.rent_renttracemap_listitem_tou_exterior_imageview),
                view.findViewById(R.id.rent_renttracemap_listitem_rent_textview),
                view.findViewById(R.id.rent_renttracemap_listitem_roomlayout_textview),
                view.findViewById(R.id.rent_renttracemap_listitem_building_age_and_story_textview),
                view.findViewById(R.id.rent_renttracemap_listitem_station_textview),
                view.findViewById(R.id.rent_renttracemap_listitem_browsed_pict_imageview),
                view.findViewById(R.id.rent_renttracemap_listitem_mylist_pict_imageview)
            )
            view.tag = holder
        } else {
            view = convertView
            // The cast holds because every row this adapter returns had its tag set to a
            // ViewHolder when it was inflated.
            holder = view.tag as ViewHolder
        }

        val item = getItem(position)
        ImageViewUtil().loadImage(holder.touExteriorImageView, item?.gaikangazoB)

        // 賃料
        val financialSb = SpannableStringBuilder()
        // Rent and fee share one builder; only the fee text gets the management-expense style, so
        // the two parts can look different in one TextView.
        SuumoViewUtil.appendText(financialSb, item?.getsugaku.displayOrEmpty())
        // 管理費
        SuumoViewUtil.appendStyled(context, financialSb, context.getString(
            R.string.label_common_rent_administrative_expense,
            item?.kanrihi.displayOrEmpty()
        ), R.style.rent_rentpropertylist_management_expense_textview);
        holder.rentTextView.text = financialSb

        // 間取り / 面積
        val roommenseki = "${item?.madori.displayOrEmpty()}/${item?.menseki.displayOrEmpty().formatArea()}"
        holder.roomLayoutTextView.text = roommenseki;

        // 階 / 築年数
        val textBuildingAgeAndStory = "${item?.kaisoDisp.displayOrEmpty()}　${ if ( !item?.chikugonensuDisp.isNullOrEmpty() ) {
            item?.chikugonensuDisp} else {String.format(
            context.getString(R.string.label_common_rent_built_years),
            context.getString(R.string.label_common_rent_hyphen))}}"
        holder.storyAndBuildingAgeTextView.text = textBuildingAgeAndStory

        val accessList = item?.getDisplayAccess(null,searchCondition?.accessFilter);

        holder.stationTextView.apply {
            // Both branches set visibility because a recycled row keeps whatever visibility its
            // previous item left.
            if (accessList.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = accessList
            }
        }

        // A null item or null code is not in the set, so the icon is hidden.
        holder.browsedPictImageView.visibility =
            if(item?.bukkenCd in browsedBukkenCodes) View.VISIBLE else View.GONE

        holder.mylistPictImageView.visibility =
            if(item?.bukkenCd in mylistBukkenCodes) View.VISIBLE else View.GONE

        // The row animation runs on every bind, recycled rows included.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rent_renttracemap_listitem_alpha))
        return view
    }
}
