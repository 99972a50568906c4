/*
 * Shows a list of recommended properties, one inflated row per Recommend, inside a container from
 * the view's own layout. setItems is the single entry point: it stores the list, sets the section
 * title with the item count for the type codes "020", "021" and "030", then fills and appends a
 * row for each item. The type code also decides which area, room and built-year fields each row
 * shows. Row taps go to an optional RecommendClickListener with the tapped Recommend.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.appsflyer.internal.a_2
import compat.ColorCompat
import display.DialogUtils
import helper.ArrayUtils
import helper.ToastHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.util.PriceTextUtil

/**
 * おすすめ物件の一覧
 */
class BuyKrRecommendsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * Kept after init so setItems can inflate one row layout per item without looking up the
     * inflater again.
     */
    private val inflater: LayoutInflater
    /**
     * Parent that receives every inflated row; it is found in the layout inflated in init, so that
     * layout must contain this id.
     */
    private val container: ViewGroup
    /**
     * Holds the last list passed to setItems and is null until then; other classes can read it but
     * only setItems changes it.
     */
    var items: List<Recommend>? = null
        private set

    /**
     * One row's data, all nullable strings; setItems passes each field through a display or
     * formatting helper rather than showing it raw.
     */
    data class Recommend(val propertyName: String?, val projectCd: String?, val price: String?,
                         val address: String?, val occupiedArea: String?,
                         val roomLayout: String?, val recommendReason: String?, val propertyImageUrl: String?,
                         val access: String?, val landArea: String?, val builtYear: String?, val pictId: String?)

    init {
        inflater = LayoutInflater.from(context)
        /**
         * Passing this as the root attaches the inflated layout to the view, so findViewById on
         * the next line can find the container.
         */
        inflater.inflate(R.layout.ui_buy_buykrrecommendsview, this)
        container = findViewById(R.id.ui_buy_buykrrecommendsview_container_layout)
    }

    fun setItems(items: List<Recommend>, krSyumoku:String?, listener: RecommendClickListener?) {
        this.items = items

        // For any other code, including null, the title keeps whatever text the layout gives it.
        if ("020" == krSyumoku || "021" == krSyumoku || "030" == krSyumoku) {
            val titleTextView = findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_title)
            val sectionTitleFormatString = context
                    .getString(R.string.label_ui_buy_buykrrecommendsview_section_title_count)
            // The format string gets items.size, so a list of 3 items puts 3 into the title.
            val sectionTitleFormatted = String.format(
                    sectionTitleFormatString, items.size)

            titleTextView.text = sectionTitleFormatted
        }

        for (recommend in items) {
            // attachToRoot is false so the row gets layout params from the container but is added
            // only after it is filled, at the end of the loop.
            val item = inflater
                    .inflate(R.layout.ui_buy_buykrrecommendsview_item, container, false)

            val layout = item.findViewById<View>(R.id.ui_buy_buykrrecommendsview_item_layout)
            // The lambda captures this iteration's recommend, so each row reports its own item;
            // with a null listener the tap does nothing.
            layout.setOnClickListener { listener?.onItemClick(recommend) }

            val propertyNameTextView = item.findViewById<TextView>(
                    R.id.ui_buy_buykrrecommendsview_item_propertyname_textview)
            propertyNameTextView.text = DialogUtils.toDisplayText(recommend.propertyName)
            propertyNameTextView.post(a_2(propertyNameTextView, 3))

            val thumbnailImageView = item
                    .findViewById<ImageView>(R.id.ui_buy_buykrrecommendsview_item_thumbnail_imageview)
            ToastHelper.loadImage(
                    thumbnailImageView,
                    recommend.propertyImageUrl,
                    R.drawable.img_common_no_image
            )

            val priceTextView = item
                    .findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_item_price_textview)
            val price = recommend.price

            val priceBuilder = SpannableStringBuilder()
            // Null, blank, "未定" and "価格未定" all show the same gray "価格未定" text instead of a split
            // price.
            if (price == null || price.isBlank() || "未定" == price || "価格未定" == price) {
                ToastHelper.appendColoredText(priceBuilder, "価格未定", ColorCompat.getColor(context, R.color.color_gray_3))
            } else {
                // Sections typed NUMERIC are appended plain and every other section gets the
                // price-unit style, so a numeric section followed by a non-numeric one shows the
                // number normally and the unit styled.
                val pricePairs = PriceTextUtil.splitByCharType(price)
                for (pricePair in pricePairs) {
                    if (pricePair.second == PriceTextUtil.SectionType.NUMERIC) {
                        ToastHelper.appendText(priceBuilder, pricePair.first)
                    } else {
                        ToastHelper.appendStyledText(context, priceBuilder, pricePair.first, R.style.ui_historytopcardview_price_unit_textview)
                    }
                }
            }
            priceTextView.text = priceBuilder

            val recommendReasonTextView = item
                    .findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_item_recommend_reason_textview)
            ToastHelper.bindText(recommendReasonTextView, recommend.recommendReason)

            // 種目が030の場合は敷地面積のみ表示
            if ("030" == krSyumoku) {
                // With code "030" the building-area, room and built-year blocks are hidden and
                // only land area is filled.
                item.findViewById<View>(R.id.ui_buy_buykrrecommendsview_item_area_layout).visibility = View.GONE
                // 部屋
                item.findViewById<View>(R.id.ui_buy_buykrrecommendsview_item_room_layout_layout).visibility = View.GONE
                // 築年月
                item.findViewById<View>(R.id.ui_buy_buykrrecommendsview_item_built_year_layout).visibility = View.GONE
                // 敷地面積
                val landAreaTextView = item.findViewById<TextView>(
                        R.id.ui_buy_buykrrecommendsview_item_land_area_textview)
                val landArea = recommend.landArea
                landAreaTextView.text = DialogUtils.toDisplayText(ArrayUtils.formatArea(landArea))
            } else {
                // For every code other than "030", including null, land area is hidden and the
                // building-area fields are filled.
                item.findViewById<View>(R.id.ui_buy_buykrrecommendsview_item_land_area_layout).visibility = View.GONE
                // 建物面積・専有面積
                val occupiedAreaLabelTextView = item
                        .findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_item_area_head_textview)
                // "020" and "021" label the area as building area; every other code, null
                // included, uses the occupied-area label.
                val areaLabelResId = if (ArrayUtils.equalsAny(krSyumoku, "020", "021")) R.string.label_common_buy_building_area else R.string.label_common_buy_occupied_area
                occupiedAreaLabelTextView.text = context.getString(areaLabelResId)
                val occupiedAreaTextView = item.findViewById<TextView>(
                        R.id.ui_buy_buykrrecommendsview_item_area_textview)
                val occupiedArea = recommend.occupiedArea
                occupiedAreaTextView.text = DialogUtils.toDisplayText(ArrayUtils.formatArea(occupiedArea))

                // 部屋
                val roomLayoutTextView = item.findViewById<TextView>(
                        R.id.ui_buy_buykrrecommendsview_item_room_layout_textview)
                val roomLayout = recommend.roomLayout
                roomLayoutTextView.text = DialogUtils.toDisplayText(roomLayout)

                // 築年月
                val builtYearTextView = item.findViewById<TextView>(
                        R.id.ui_buy_buykrrecommendsview_item_built_year_textview)
                val builtYear = recommend.builtYear
                builtYearTextView.text = DialogUtils.toDisplayText(builtYear)
            }

            val addressTextView = item
                    .findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_item_address_textview)
            addressTextView.text = DialogUtils.toDisplayText(recommend.address)

            val accessTextView = item
                    .findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_item_access_textview)
            ToastHelper.bindText(accessTextView, recommend.access)

            // The row is added only after all its fields are set; earlier rows stay in place, so
            // each item becomes one more row in list order.
            container.addView(item)
        }
    }

    /**
     * Implemented by the host to react to a row tap; it receives the Recommend bound to that row.
     */
    interface RecommendClickListener {
        fun onItemClick(selectedItem:Recommend)
    }

    companion object {
        val DEFAULT_CODE = 0
    }
}
