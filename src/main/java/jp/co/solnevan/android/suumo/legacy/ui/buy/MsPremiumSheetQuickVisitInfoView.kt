/*
 * Lays out a calendar-style grid of quick-visit days from a VisitInfo and reports taps back
 * through ActionListener. setup() builds the grid in one pass over the items: the first seven
 * items also get a weekday header cell, and every item gets a date cell placed in a seven-column
 * grid by its index. Tappable cells and the "other date" link tag themselves with "soku" plus a
 * suffix before calling the listener. setActionListener must be called before any tap, because the
 * listener is lateinit.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsPremiumSheetQuickVisitInfoView : FrameLayout {


    interface ActionListener {
        fun onVisitItemClick(item: VisitItem, v: FrameLayout)
        fun onOtherDateClick(v: View)
    }

    class VisitInfo {
        var items: List<VisitItem> = emptyList()
        var otherDateAvailable: Boolean = false
    }

    /**
     * Parses targetDate as eight digits (year, month, day) with the Japanese locale into a
     * Calendar, and throws ParseException if the string does not match.
     */
    class VisitItem @Throws(ParseException::class) constructor(
        targetDate: String,
        val reservedStatus: String,
        val holiday: Boolean
    ) {

        val date: Calendar = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate)
        }
    }

    private val airbinding: MsPremiumSheetQuickVisitInfoViewBinding

    private lateinit var listener: ActionListener
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bindingComponent = SuumoBindingComponent()

    private val itemsLayout: GridLayout by lazy { airbinding.itemsLayout }
    private val otherDateLinkView: TextView by lazy { airbinding.otherDateLink }

    /**
     * Inflates the layout into this view and sets the grid to seven columns, one per weekday.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        airbinding =
            DataBindingUtil.inflate(inflater, R.layout.ui_buy_mspremiumsheet_quickvisitinfoview, this, true, bindingComponent)
        airbinding.itemsLayout.columnCount = DAYS_OF_WEEK
        // Tapping the link is routed through the companion's notifyOtherDateClick.
        airbinding.setOnOtherDateClickListener { notifyOtherDateClick(this) }
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * A null visitInfo or an empty item list leaves the view untouched. The suffix tags are stored
     * only after the cells are built, but click handlers read them at tap time, so cells see the
     * values from this call.
     */
    fun setup(visitInfo: VisitInfo?, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {

        visitInfo?.let { v ->

            if (v.items.isEmpty()) {
                return
            }

            // The grid is shown only when there is at least one item.
            itemsLayout.visibility = VISIBLE
            otherDateLinkView.visibility = if (v.otherDateAvailable) VISIBLE else GONE

            // cntDisp is the zero-based index of the current item, and count is its one-based
            // position.
            var cntDisp: Int = 0
            v.items.forEach { visitItem ->
                val count = cntDisp + 1
                // Only the first seven items produce headers, so the header row shows the weekdays
                // of the first week.
                if (cntDisp < DAYS_OF_WEEK) {
                    val cal = visitItem.date

                    DataBindingUtil.inflate<DgMsQuickVisitInfoViewHeaderItemBinding>(
                        inflater,
                        R.layout.ui_dg_msquickvisitinfoview_header_item,
                        itemsLayout,
                        false,
                        bindingComponent
                    ).also { weekHeaderViewBinding ->

                        weekHeaderViewBinding.dayOfWeekText.text = SimpleDateFormat("E", Locale.JAPAN).format(cal.time)
                        //  色
                        var color = ContextCompat.getColor(context, R.color.gl_black)
                        // Saturday headers are blue, Sunday headers are red, and the rest stay
                        // black. Holidays are not considered here.
                        color =
                            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                                ContextCompat.getColor(context, R.color.gl_deep_blue)
                            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                            } else {
                                color
                            }
                        // 色たし
                        weekHeaderViewBinding.dayOfWeekText.setTextColor(color)

                        val root: View = weekHeaderViewBinding.root
                        val lp = root.layoutParams as GridLayout.LayoutParams
                        lp.width = 0
                        // Width 0 with weight 1 makes every column share the width equally.
                        lp.columnSpec = GridLayout.spec(cntDisp, 1f)
                        lp.rowSpec = GridLayout.spec(1)
                        root.layoutParams = lp

                        itemsLayout.addView(root)
                    }
                }

                // body
                val month: Int = visitItem.date.get(Calendar.MONTH) + 1
                // previousMonth starts at -1, so the first cell always shows "M/d". After that,
                // "M/d" appears only when the month changes from the previous cell, for example at
                // the first cell of a new month.
                DataBindingUtil.inflate<DgMsQuickVisitInfoViewBodyItemBinding>(
                    inflater,
                    R.layout.ui_dg_msquickvisitinfoview_body_item,
                    itemsLayout,
                    false,
                    bindingComponent
                ).also { cellViewBinding ->

                    cellViewBinding.cellLayout.tag = visitItem
                    cellViewBinding.dateText.text =
                        SimpleDateFormat(if (month == previousMonth) "d" else "M/d", Locale.JAPAN)
                            .format(visitItem.date.time)
                    // previousMonth is a field, so it carries over from one setup() call to the
                    // next.
                    previousMonth = month

                    //  色
                    var color = ContextCompat.getColor(context, R.color.gl_black)
                    // Holidays are red even on a Saturday, because the holiday check comes first.
                    color = if (visitItem.holiday) {
                        ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                    } else if (visitItem.date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                        ContextCompat.getColor(context, R.color.gl_deep_blue)
                    } else if (visitItem.date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                    } else {
                        color
                    }

                    cellViewBinding.dateText.setTextColor(color)

                    // Unknown status codes keep whatever icon the layout defines.
                    statusIcons[visitItem.reservedStatus]?.also {
                        cellViewBinding.statusIcon.setImageResource(it)
                    }

                    // Only statuses "1" and "2" are tappable. All other statuses disable the cell.
                    if (enabledStatuses.contains(visitItem.reservedStatus)) {
                        cellViewBinding.setOnCellClickListener {
                            cellViewBinding.cellLayout.setTag(
                                R.integer.common_buy_ms_hankyo_type_tag,
                                EXTERNAL_LINK_TYPE_QUICK_HOUKOKU + dateSuffixTag
                            )
                            // The item is read back from the cell's tag that was set above.
                            listener.onVisitItemClick(cellViewBinding.cellLayout.tag as VisitItem, cellViewBinding.cellLayout)
                        }
                    } else {
                        cellViewBinding.cellLayout.isEnabled = false
                    }

                    // Worked example for the item at index 8: count is 9, rowIndex is ceil(9/7) =
                    // 2, the column is 8 − 7 × 1 = 1, and the row spec is 3.
                    val rowIndex = Math.ceil((count / DAYS_OF_WEEK.toFloat()).toDouble()).toInt()

                    val rootVG = cellViewBinding.root
                    //  行、桁を増やす
                    val lp = rootVG.layoutParams as GridLayout.LayoutParams
                    lp.width = 0
                    lp.columnSpec = GridLayout.spec(cntDisp - DAYS_OF_WEEK * (rowIndex - 1), 1f)
                    // Body rows start at 2, because the header sits at row spec 1.
                    lp.rowSpec = GridLayout.spec(rowIndex + 1) // +1 はヘッダー分
                    rootVG.layoutParams = lp

                    itemsLayout.addView(rootVG)
                }
                cntDisp = count
            }

            dateSuffixTag = dateHankyoSufixTag
            otherDateSuffixTag = otherDateHankyoSufixTag
        }

    }

    private var dateSuffixTag: String? = null
    private var otherDateSuffixTag: String? = null

    /**
     * This is the month (1 to 12) of the last cell that was rendered.
     */
    private var previousMonth = -1






    companion object {

        private const val DAYS_OF_WEEK = 7
        private const val EXTERNAL_LINK_TYPE_QUICK_HOUKOKU = "soku"

        /**
         * These status codes make a cell clickable.
         */
        private val enabledStatuses = mutableListOf("1", "2")
        /**
         * This maps each status code to its drawable.
         */
        private val statusIcons = mutableMapOf(
            "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone,
            "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available,
            "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few,
            "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full,
            "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable)

        /**
         * Adds the "soku" plus suffix tag to the link view, then notifies the listener.
         */
        fun notifyOtherDateClick(view: MsPremiumSheetQuickVisitInfoView) {
            view.otherDateLinkView.setTag(R.integer.common_buy_ms_hankyo_type_tag, EXTERNAL_LINK_TYPE_QUICK_HOUKOKU + view.otherDateSuffixTag)
            view.listener.onOtherDateClick(view.otherDateLinkView)
        }
    }
}
