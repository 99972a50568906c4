/*
 * Builds a bordered, vertically stacked table from a list of rows, inflating one data-bound row
 * layout for each row type. bindRows first stores the click listener, then walks the list in
 * order, appending each row's layout and a border layout between rows. Click handlers on map,
 * phone and home-page rows call whatever listener is stored at click time. Replacing the listener
 * through bindRows therefore also redirects rows that are already shown.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableHomePageRowBinding
import jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableMapRowBinding
import jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableRowBinding
import jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableTelRowBinding
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.ShopInfoSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TelButtonStateVariable
import kotlin.math.roundToInt

/**
 * [Row]をindex順にテーブル状にレイアウトする
 */
class CalsaDexInfoTable(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Marker type. bindRows handles only the four row classes declared here, and any other
     * implementation inflates nothing.
     */
    interface Row
    data class TextRow(val head: String, val body: String) : Row
    data class MapRow(var body: String, var isMapButtonGone: Boolean) : Row
    data class TelRow(var variable: TelButtonStateVariable) : Row
    data class HomePageRow(var link: List<ShopInfoSectionVariable.HomePageInfo>) : Row
    interface InfoTableListener {
        fun onClickTel()
        fun onClickMap()
        fun onClickHomePage(index: Int)
    }

    /**
     * Each row's click handler reads this property when clicked instead of capturing it, so rows
     * follow the most recent listener.
     */
    var listener: InfoTableListener? = null
    val inflater = LayoutInflater.from(context)

    init {
        // Converts one density-independent pixel to whole pixels and uses it as the inset on all
        // four sides. For example, density 2.0 gives 2px, and density 2.625 gives 3px after
        // rounding.
        val dimenPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = context.getDrawable(R.drawable.shape_ui_rentshopdetailinfotable)
        orientation = LinearLayout.VERTICAL
        setPadding(dimenPx, dimenPx, dimenPx, dimenPx)
    }

    /**
     * Appends to any children already present without removing them, so calling this twice shows
     * both sets of rows.
     */
    fun bindRows(rows: List<Row>, listener: InfoTableListener?) {
        this.listener = listener
        rows.forEachIndexed { index, row ->
            when (row) {
                is TextRow -> {
                    DataBindingUtil.inflate<CalsaDexInfoTableRowBinding>(
                        inflater, R.layout.ui_rent_rentshopdetailinfotable_row, this, true
                    ).apply {
                        textRow = row
                    }
                }
                is MapRow -> {
                    DataBindingUtil.inflate<CalsaDexInfoTableMapRowBinding>(
                        inflater, R.layout.ui_rent_rentshopdetailinfotable_map_row, this, true
                    ).apply {
                        mapRow = row
                        cardView.setOnClickListener { this@CalsaDexInfoTable.listener?.onClickMap() }
                    }
                }
                is TelRow -> {

                    DataBindingUtil.inflate<CalsaDexInfoTableTelRowBinding>(
                        inflater, R.layout.ui_rent_rentshopdetailinfotable_tel_row, this, true
                    ).apply {
                        telButtonState = row.variable
                        container.setOnClickListener { this@CalsaDexInfoTable.listener?.onClickTel() }
                    }
                }
                is HomePageRow -> {
                    // An empty link list inflates nothing for this row.
                    if (row.link.isNotEmpty()) {
                        DataBindingUtil.inflate<CalsaDexInfoTableHomePageRowBinding>(
                            inflater, R.layout.ui_rent_rentshopdetailinfotable_homepage_row, this, true
                        ).run {
                            // zip stops at the shorter list, so at most five links are shown and
                            // any more are dropped. With two links, only rowLabel and rowValue are
                            // made visible and labelled. The position passed to onClickHomePage is
                            // the index within this zipped list.
                            listOf(rowLabel, rowValue, rowExtra, rowLink, rowNote).zip(row.link)
                                .forEachIndexed { position, pair ->
                                    pair.first.visibility = View.VISIBLE
                                    pair.first.text = pair.second.label
                                    pair.first.setOnClickListener {
                                        this@CalsaDexInfoTable.listener?.onClickHomePage(position)
                                    }
                                }
                        }
                    }
                }
            }
            // A border follows every row except the last, so three rows yield two borders.
            if (index != rows.lastIndex) {
                inflater.inflate(R.layout.ui_rent_rentshopdetailinfotable_border, this, true)
            }
        }
    }
}
