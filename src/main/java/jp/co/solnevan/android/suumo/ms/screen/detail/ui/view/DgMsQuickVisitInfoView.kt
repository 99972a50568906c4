/*
 * Shows quick-visit availability as a seven-column GridLayout calendar. fromResponse turns the
 * response DTO into a VisitInfo, returning null when the feature is unavailable, the slot list is
 * empty or any date fails to parse. setup then inflates one weekday header per column for the
 * first seven items and one date cell per item, filling rows of seven below the header row. A tap
 * on a bookable cell or on the other-date link tags the view with "soku" plus a suffix stored by
 * setup, then forwards the tap to the ActionListener, so setActionListener must run before any
 * tap.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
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
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import kotlin.math.ceil

/**
 * MS 内見会参加状況View
 */
class DgMsQuickVisitInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Lazy, so the lookup runs on first use in setup, after the binding below has inflated the
     * layout into this view.
     */
    private val itemsLayout by lazy { findViewById<GridLayout>(R.id.items_layout) }
    private val otherDateLinkView by lazy { findViewById<TextView>(R.id.other_date_link_view) }

    private val bindingComponent = SuumoBindingComponent()
    /**
     * attachToParent is true, so the inflated layout becomes the child of this FrameLayout that
     * the lazy lookups above search.
     */
    private val binding = DataBindingUtil.inflate<DgMsQuickVisitInfoViewBinding>(inflater, R.layout.ui_dg_msquickvisitinfoview, this, true, bindingComponent)

    /**
     * Holds the month (1–12) of the last date cell drawn, or -1 before any. Each body cell
     * compares its own month to it to choose the date format.
     */
    private var lastDisplayedDay = -1

    /**
     * lateinit, so any tap before setActionListener throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ActionListener

    /**
     * Suffix appended to "soku" when a bookable cell is tapped. It is read at tap time, so the
     * value assigned at the end of setup is the one used.
     */
    var dateHankyoSufixTag: String? = null
    private var otherDateHankyoSufixTag: String? = null

    init {
        // One column per weekday; header and body cells use column indices 0–6.
        binding.itemsLayout.columnCount = 7
        binding.setVisitListener(ViewClickListener(this, 2))
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setup(visitInfo: VisitInfo?, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {
        // Null or empty input returns before any visibility change, so the grid keeps whatever
        // visibility the layout gives it.
        if (visitInfo == null) return
        if (visitInfo.items.isEmpty()) return

        itemsLayout.visibility = VISIBLE
        otherDateLinkView.visibility = if (visitInfo.hasOtherDateSlot) VISIBLE else GONE

        for ((index, item) in visitInfo.items.withIndex()) {
            // Only the first seven items produce headers, so column n is labelled with the weekday
            // of item n. Later rows share those columns.
            if (index < 7) {
                val calendar = item.targetDate
                val headerView = DataBindingUtil.inflate<DgMsQuickVisitInfoViewHeaderItemBinding>(inflater, R.layout.ui_dg_msquickvisitinfoview_header_item, itemsLayout, false, bindingComponent).apply {
                    // Pattern "E" with Locale.JAPAN formats the short Japanese weekday name.
                    headerTextView.text = SimpleDateFormat("E", Locale.JAPAN).format(calendar.time)
                    headerTextView.setTextColor(
                            when (calendar[Calendar.DAY_OF_WEEK]) {
                                Calendar.SATURDAY -> {
                                    ContextCompat.getColor(context, R.color.gl_deep_blue)
                                }
                                Calendar.SUNDAY -> {
                                    ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                                }
                                else -> {
                                    ContextCompat.getColor(context, R.color.gl_black)
                                }
                            }
                    )
                }.root.apply {
                    // Width 0 with column weight 1f makes all seven columns share the width
                    // equally. Headers sit in grid row 1.
                    layoutParams = (layoutParams as GridLayout.LayoutParams).apply {
                        width = 0
                        columnSpec = GridLayout.spec(index, 1f)
                        rowSpec = GridLayout.spec(1)
                    }
                }
                itemsLayout.addView(headerView)
            }

            // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
            val month = item.targetDate[Calendar.MONTH] + 1
            DataBindingUtil.inflate<DgMsQuickVisitInfoViewBodyItemBinding>(inflater, R.layout.ui_dg_msquickvisitinfoview_body_item, itemsLayout, false, bindingComponent).apply {
                frameLayout.tag = item
                // A month change from the previous cell shows "M/d", otherwise just "d". For items
                // 3/30, 3/31 and 4/1 the cells read "3/30", "31" and "4/1". The first cell always
                // gets "M/d" because the stored value starts at -1.
                dateTextView.text = SimpleDateFormat(if (month == lastDisplayedDay) "d" else "M/d", Locale.JAPAN).format(item.targetDate.time)
                lastDisplayedDay = month
                dateTextView.setTextColor(
                        when {
                            // The holiday flag is checked first, so a holiday on a Saturday is red
                            // rather than blue.
                            item.isHoliday -> {
                                ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                            }
                            item.targetDate[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY -> {
                                ContextCompat.getColor(context, R.color.gl_deep_blue)
                            }
                            item.targetDate[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY -> {
                                ContextCompat.getColor(context, R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                            }
                            else -> {
                                ContextCompat.getColor(context, R.color.gl_black)
                            }
                        }
                )
                // A status code missing from the map leaves the image unset.
                statusIconResIds[item.reservedStatus]?.let {
                    statusImageView.setImageResource(it)
                }

                // Only statuses "1" and "2" get a click listener. Every other status disables the
                // cell.
                if (linkableStatuses.contains(item.reservedStatus)) {
                    setClickListener(View.OnClickListener {
                        // The hankyo tag is written at tap time with the current suffix. The
                        // listener receives the VisitItem stored in frameLayout.tag above.
                        frameLayout.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku${this@DgMsQuickVisitInfoView.dateHankyoSufixTag}")
                        listener.onVisitItemClick(frameLayout.tag as VisitItem, frameLayout)
                    })
                } else {
                    frameLayout.isEnabled = false
                }
            }.root.also { view ->
                val row = ceil((index + 1f) / 7f).toInt()
                // Rows are 1-based weeks. Index 9 gives row ceil(10/7) = 2 and column 9 − 7 = 2,
                // and rowSpec row + 1 = 3 puts it below the header row. This local shadows the
                // loop index.
                val index = index - (row - 1) * 7
                view.layoutParams = (view.layoutParams as GridLayout.LayoutParams).apply {
                    width = 0
                    columnSpec = GridLayout.spec(index, 1f)
                    rowSpec = GridLayout.spec(row + 1)
                }
                itemsLayout.addView(view)
            }
        }

        // Stored after the cells are built. Taps read these fields later, not at build time.
        this.dateHankyoSufixTag = dateHankyoSufixTag
        this.otherDateHankyoSufixTag = otherDateHankyoSufixTag
    }

    interface ActionListener {
        fun onVisitItemClick(visitItem: VisitItem, view: View)
        fun onOtherDateClick(view: View)
    }

    class VisitInfo {
        var hasOtherDateSlot = false
        /**
         * Must be assigned before setup reads it; fromResponse assigns it before returning the
         * object.
         */
        lateinit var items: ArrayList<VisitItem>
    }

    class VisitItem @Throws(ParseException::class) constructor(
            targetDate: String,
            val reservedStatus: String,
            val isHoliday: Boolean
    ) {
        /**
         * Parses the "yyyyMMdd" string during construction. A ParseException reaches the caller,
         * which fromResponse catches.
         */
        val targetDate: Calendar = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate)
        }
    }

    companion object {

        /**
         * リンクを持つステータス．
         */
        private val linkableStatuses = mutableListOf("1", "2")

        /**
         * 内見会参加状況コードとアイコンリソースIDのマップ．
         */
        private val statusIconResIds = mutableMapOf(
                "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone,
                "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available,
                "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few,
                "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full,
                "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable
        )

        /**
         * Returns null when MsDetailUtil reports the feature unavailable or the slot list is
         * empty. Otherwise it maps each slot to a VisitItem in list order.
         */
        fun fromResponse(msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto): VisitInfo? {
            if (MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfoResponseDto).not()) return null
            if (msQuickVisitInfoResponseDto.yoyakuAkiJokyoList.isEmpty()) return null

            var hasOtherDateSlot: Boolean
            val items: ArrayList<VisitItem>
            try {
                // Only the flag value "1" yields true; any other value, null included, yields
                // false.
                hasOtherDateSlot = "1" == msQuickVisitInfoResponseDto.sonotaYoyakuWakuUmuFlg
                items = msQuickVisitInfoResponseDto.yoyakuAkiJokyoList.mapTo(ArrayList()) {
                    VisitItem(
                            it.yoyakuUktDate,
                            it.akiJokyoKbn,
                            "1" == it.yoyakuUktDateHolidayFlg
                    )
                }
            } catch (e: ParseException) {
                // A single unparsable date discards the whole list, and the view is given nothing
                // to show.
                return null
            }
            return VisitInfo().also {
                it.items = items
                it.hasOtherDateSlot = hasOtherDateSlot
            }
        }

        fun onOtherDateLinkClick(view: DgMsQuickVisitInfoView) {
            // Mirrors the cell tap: it tags the link with "soku" plus the other-date suffix, then
            // passes the link view to the listener.
            view.otherDateLinkView.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku${view.otherDateHankyoSufixTag}")
            view.listener.onOtherDateClick(view.otherDateLinkView)
        }

    }

}
