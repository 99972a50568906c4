/*
 * Binds a list of rent shop rows, each pairing a property listing with its company record, into
 * list item views, and tracks which rows the user has checked. Row views are inflated once, their
 * child views are cached in a ViewHolder stored in the view tag, and the holder is reused when the
 * list recycles rows. getView writes the current position into view tags, and onClick reads those
 * tags back to find the row that was tapped. The only shared state is the set of selected
 * positions, which getView reads to restore checkbox state and onClick changes, with at most 10
 * entries. Selection changes, the selection limit and taps on a row's property area are reported
 * through RentShopListListener.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyShopsResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentButtonView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * The adapter registers itself as the click listener for every row's property area and checkbox,
 * so one onClick instance handles clicks from all rows.
 */
class RentShopListAdapter(
    private val context: Context,
    private val listener: RentShopListListener,
) : ArrayAdapter<RentShopListAdapter.Item>(context, defaultTag),
    View.OnClickListener {

    /**
     * Either field may be null; every read in getView goes through safe calls, so a missing
     * property or company leaves its fields to toDisplayText with null.
     */
    class Item {
        var property: PropertyListShopResponseDto.Item? = null
        var company: CompanyShopsResponseDto.ItemH? = null
    }

    companion object {
        /**
         * Passed to the ArrayAdapter constructor as the resource argument and reused as the tag
         * for the inquiry button's click listener, where the tel button uses 1.
         */
        const val defaultTag = 0
    }

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holds list positions, not items, so an entry refers to whatever item sits at that index when
     * it is read.
     */
    private val selectedPositions: HashSet<Int> = hashSetOf()

    /**
     * Walks the selected positions and keeps only rows whose property is non-null. HashSet
     * iteration order is unspecified, so the result is not guaranteed to follow list order.
     */
    fun getSelectedItems(): ArrayList<PropertyListShopResponseDto.Item> {
        val result = arrayListOf<PropertyListShopResponseDto.Item>()
        selectedPositions.forEach { position ->
            getItem(position)?.property?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Fills every field on each call, whether the view is new or recycled, so no value from a row
     * previously shown in this view remains.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val item = getItem(position)

        val view: View
        val holder: ViewHolder
        // A null convertView means nothing can be reused: inflate the layout, look up each child
        // once, and attach the click listeners. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.rent_rentshoplist_listitem, parent, false)
            val headerLayout: ViewGroup = view.findViewById(R.id.rent_rentshoplist_listitem_header_layout)
            val propertyInfoLayout: ViewGroup = view.findViewById(R.id.rent_rentshoplist_listitem_property_info_layout)
            val companyNameTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_property_name_textview)
            val thumbnailImageView: ImageView = view.findViewById(R.id.rent_rentshoplist_listitem_thumbnail_imageview)
            val photoNumberTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_photo_number_textview)
            val rentTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_rent_textview)
            val depositTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_deposit_textview)
            val keyMoneyTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_key_money_textview)
            val businessHoursTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_business_hours_textview)
            val regularHoliday: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_regular_holiday_textview)
            val tradingAspectTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_trading_aspect_textview)
            val addressTextView: TextView = view.findViewById(R.id.rent_rentshoplist_listitem_address_textview)
            val inquiryButton: RentButtonView = view.findViewById(R.id.rent_rentshoplist_listitem_inquiry_button)
            val telButton: RentButtonView = view.findViewById(R.id.rent_rentshoplist_listitem_tel_button)
            val checkBox: CheckBox = view.findViewById(R.id.rent_rentshoplist_listitem_checkbox)
            val pictsView: PictsView = view.findViewById(R.id.rent_rentshoplist_listitem_features_pictsview)

            holder = ViewHolder(
                propertyInfoLayout,
                headerLayout,
                companyNameTextView,
                thumbnailImageView,
                photoNumberTextView,
                rentTextView,
                depositTextView,
                keyMoneyTextView,
                businessHoursTextView,
                regularHoliday,
                tradingAspectTextView,
                addressTextView,
                inquiryButton,
                telButton,
                checkBox,
                pictsView,
            )

            // Listeners are set only on first inflation; the position they act on comes from tags
            // that are refreshed on every bind below.
            holder.propertyInfoLayout.setOnClickListener(this)
            holder.checkBox.setOnClickListener(this)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Only the first entry of mItemDs is used, for images and features; an empty or missing
        // list gives null here.
        val itemD = item?.company?.mItemDs?.firstOrNull()

        // Set header
        holder.checkBox.isChecked = position in selectedPositions
        // Holders are recycled across positions, so these tags must be rewritten on every bind or
        // onClick would act on a stale row. The header layout is stored as well so onClick can
        // recolor it without looking it up.
        holder.checkBox.setTag(R.id.rent_rentshoplist_listitem_checkbox, position)
        holder.checkBox.setTag(R.id.rent_rentshoplist_listitem_header_layout, holder.headerLayout)
        // Restores the header color from the selection set, because a recycled view may still
        // carry the color of a different row.
        val bgResourceId =
            if (holder.checkBox.isChecked) R.color.common_list_item_header_background_selected else R.color.common_list_item_header_background_normal
        holder.headerLayout.setBackgroundColor(ContextCompat.getColor(context, bgResourceId))

        // Set property info
        holder.propertyInfoLayout.setTag(R.id.rent_rentshoplist_listitem_property_info_layout, position)
        holder.companyNameTextView.text = toDisplayText(item?.property?.kaishaNm)

        // First non-blank image among logo, exterior, interior and staff photo
        val imageUrl: String? = listOf(
            item?.company?.originalLogo,
            itemD?.originalGaikan,
            itemD?.originalTennai,
            itemD?.originalTenpoStaffImg,
        ).firstOrNull {
            // Skips null and whitespace-only URLs. If all four are unusable, imageUrl stays null
            // and is passed to loadImage as is.
            it != null && it.isNotBlank()
        }

        imageViewUtil.loadImage(holder.thumbnailImageView, imageUrl)
        // Builds a prefix line, then the count in its own text style, then a suffix. A null gazoSu
        // shows "0".
        holder.photoNumberTextView.text = SpannableStringBuilder(context.getString(R.string.label_rent_rentshoplist_listitem_photo_number_prefix) + "\n").apply {

            SuumoViewUtil.appendTextAppearance(
                context = context,
                builder = this,
                text = item?.property?.gazoSu ?: "0",
                resourceId = R.style.rent_rentshoplist_photo_number_textview,
            )

            append(context.getString(R.string.label_rent_rentshoplist_listitem_photo_number_suffix))
        }
        // Rent and the management fee share one TextView, and the fee is appended with a different
        // text style.
        holder.rentTextView.text = SpannableStringBuilder()
            .let {

                // Monthly rent
                SuumoViewUtil.appendText(
                    builder = it,
                    text = toDisplayText(item?.property?.getsugaku)
                )

                // Management expense
                val stringId = R.string.label_common_rent_management_expense_with_space
                // The fee passes through toDisplayText first and is then inserted into the
                // formatted string resource.
                val management = context.getString(stringId, toDisplayText(item?.property?.kanrihi))
                SuumoViewUtil.appendTextAppearance(
                    context = context,
                    builder = it,
                    text = management,
                    resourceId = R.style.rent_rentpropertylist_management_expense_textview,
                )

                it
            }

        holder.depositTextView.text = toDisplayText(item?.property?.shikikin)
        holder.keyMoneyTextView.text = toDisplayText(item?.property?.reikin)
        holder.businessHoursTextView.text = toDisplayText(item?.property?.eigyoujikan)
        holder.regularHoliday.text = toDisplayText(item?.property?.teikyubi)// 定休日
        holder.tradingAspectTextView.text = toDisplayText(item?.property?.torihikitaiyo)
        holder.addressTextView.text = toDisplayText(item?.property?.kaishaJusho)

        // Cleared first because a recycled view may still hold features from another row.
        holder.pictsView.clearPicts()
        val tokucho = itemD?.tokucho
        if (tokucho != null) {
            holder.pictsView.visibility = View.VISIBLE
            // Shows at most the first two features: "A/B/C" gives A and B. A non-null empty string
            // still shows the view with one empty entry.
            tokucho.split("/").take(2).forEach {
                holder.pictsView.addPict(it, PictsView.Pict.FEATURE)
            }
        } else {
            holder.pictsView.visibility = View.GONE
        }

        // Set button
        holder.inquiryButton.setText(SpannableStringBuilder().apply {
            SuumoViewUtil.appendTextAppearance(
                context = context,
                builder = this,
                text = context.getString(R.string.label_common_inquiry_vacant_room_button_first_line),
                resourceId = R.style.ui_rent_rentbuttonsview_text_first_line,
            )
            SuumoViewUtil.appendTextAppearance(
                context = context,
                builder = this,
                text = context.getString(R.string.label_common_inquiry_vacant_room_button_second_line),
                resourceId = R.style.ui_rent_rentbuttonsview_text_second_line,
            )
        })
        // A new listener is created on each bind so that it captures this row's item; the third
        // argument is 0 here and 1 for the tel button.
        holder.inquiryButton.setOnClickListener(ItemClickListener(this, item, defaultTag))

        // フリーダイヤル
        val isTelFree = item?.property?.kaishaTelYusenKbn == "2"
        // Only the value "2" selects the tel-free labels; any other value, including a null
        // property, selects the normal tel labels.
        val firstLine = context.getString(if (isTelFree) R.string.label_common_tel_free_button_footer_first_line else R.string.label_common_tel_button_first_line)
        val secondLine = context.getString(if (isTelFree) R.string.label_common_tel_free_button_footer_second_line else R.string.label_common_tel_button_second_line)
        holder.telButton.setText(SpannableStringBuilder().apply {
            SuumoViewUtil.appendTextAppearance(
                context = context,
                builder = this,
                text = firstLine,
                resourceId = R.style.ui_rent_rentbuttonsview_text_first_line,
            )
            SuumoViewUtil.appendTextAppearance(
                context = context,
                builder = this,
                text = secondLine,
                resourceId = R.style.ui_rent_rentbuttonsview_text_second_line,
            )
        })
        holder.telButton.setOnClickListener(ItemClickListener(this, item, 1))

        return view
    }

    /**
     * Both branches find their row through the position tag that getView wrote, not through the
     * view's place in the list.
     */
    override fun onClick(view: View) {

        val id = view.id

        when (id) {
            R.id.rent_rentshoplist_listitem_property_info_layout -> {

                // The tag is always set in getView before the view is shown, so the cast to Int is
                // made without a check.
                val position = view.getTag(R.id.rent_rentshoplist_listitem_property_info_layout) as Int
                val item = getItem(position)!!
                listener.onPropertyClick(item.property)
            }
            R.id.rent_rentshoplist_listitem_checkbox -> {

                // The CheckBox has already toggled its own checked state by the time this runs, so
                // each branch brings the set and the header color in line with it.
                val checkBox = view as CheckBox
                val position = checkBox.getTag(R.id.rent_rentshoplist_listitem_checkbox) as Int
                val headerLayout = checkBox.getTag(R.id.rent_rentshoplist_listitem_header_layout) as ViewGroup
                when {
                    // Selection is a toggle: a position already in the set is removed and its
                    // header goes back to the normal color.
                    position in selectedPositions -> {
                        selectedPositions.remove(position)
                        headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_list_item_header_background_normal))
                    }
                    else -> {
                        // The limit is 10. When 10 rows are already selected, the eleventh tap is
                        // refused and the listener is told.
                        if (selectedPositions.size == 10) {
                            listener.onSelectionLimitReached()
                            // Undoes the toggle the CheckBox made on the tap. Returning here also
                            // skips onSelectionChanged, because the set did not change.
                            checkBox.isChecked = false
                            return
                        }

                        selectedPositions.add(position)
                        headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gl_green2))
                    }
                }

                // Called after both adding and removing, but not on the refused add at the limit.
                listener.onSelectionChanged()
            }
        }
    }

    /**
     * Caches child views so a recycled row needs no findViewById calls. It is stored in the root
     * view's tag.
     */
    data class ViewHolder(
        val propertyInfoLayout: ViewGroup,
        val headerLayout: ViewGroup,
        val companyNameTextView: TextView,
        val thumbnailImageView: ImageView,
        val photoNumberTextView: TextView,
        val rentTextView: TextView,
        val depositTextView: TextView,
        val keyMoneyTextView: TextView,
        val businessHoursTextView: TextView,
        val regularHoliday: TextView,
        val tradingAspectTextView: TextView,
        val addressTextView: TextView,
        val inquiryButton: RentButtonView,
        val telButton: RentButtonView,
        val checkBox: CheckBox,
        val pictsView: PictsView
    )

    /**
     * Callbacks for the screen that hosts this adapter. This file calls onPropertyClick,
     * onSelectionLimitReached and onSelectionChanged directly.
     */
    interface RentShopListListener {
        fun onPropertyClick(property: PropertyListShopResponseDto.Item?)
        fun onSelectionLimitReached()
        fun onSelectionChanged()
        fun onInquiryButtonClick(property: PropertyListShopResponseDto.Item)
        fun onTelButtonClick(property: PropertyListShopResponseDto.Item)
    }

    /**
     * Created once with the adapter and used for every thumbnail load in getView.
     */
    private val imageViewUtil = ImageViewUtil()
}
