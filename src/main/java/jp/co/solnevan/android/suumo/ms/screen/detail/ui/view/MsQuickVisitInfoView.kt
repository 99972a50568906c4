/*
 * Turns a quick-visit response into a VisitInfo and draws it as a seven-column calendar grid with
 * weekday headers, day cells, status icons and an other-date label. toVisitInfo rejects
 * unavailable or empty responses and converts each entry into a VisitItem, whose constructor
 * parses the date string. setup then sizes the GridLayout, adds one header cell for each of the
 * first seven items and one body cell per item, and stores the two suffix tags only at the end.
 * Body cells get a click handler only when their status is in the clickable list, and
 * actionListener is a public field that the owner assigns.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBodyItemBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewHeaderItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

import kotlin.math.ceil

/**
 * クイック見学のカレンダー・状態表示の独自Viewです。
 */
class MsQuickVisitInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {

        /**
         * Only statuses "1" and "2" get a click handler on their body cell; cells with any other
         * status are shown but get no handler here.
         */
        private val clickableStatusList = mutableListOf(
            "1",
            "2"
        )

        /**
         * Maps a status code to its icon; a status missing from this map leaves the cell's image
         * as the layout defines it.
         */
        private val statusIconResIds = mutableMapOf(
            "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone,
            "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available,
            "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few,
            "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full,
            "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable
        )

        /**
         * Returns null when MsDetailUtil reports the quick visit as unavailable, when
         * yoyakuAkiJokyoList is empty, or when any date fails to parse, so a non-null result
         * always holds at least one item. The holiday and other-date flags are true only for the
         * exact string "1".
         */
        fun toVisitInfo(msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto): VisitInfo? {
            if (MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfoResponseDto).not() || msQuickVisitInfoResponseDto.yoyakuAkiJokyoList.isEmpty()) {
                return null
            }
            val visitItems = ArrayList<VisitItem>()
            try {
                for (info in msQuickVisitInfoResponseDto.yoyakuAkiJokyoList) {
                    visitItems.add(
                        VisitItem(
                            targetDate = info.yoyakuUktDate,
                            holiday = "1" == info.yoyakuUktDateHolidayFlg,
                            reservedStatus = info.akiJokyoKbn
                        )
                    )
                }
            } catch (e: ParseException) {
                // A single unparseable yoyakuUktDate discards the whole list rather than skipping
                // that one entry.
                return null
            }
            return VisitInfo(
                hasOtherDate = "1" == msQuickVisitInfoResponseDto.sonotaYoyakuWakuUmuFlg,
                visitItems = visitItems
            )
        }

    }

    interface ActionListener {
        fun onVisitItemClick(visitItem: VisitItem, view: View)
        fun onOtherDateClick(view: View)
    }

    /**
     * hasOtherDate decides whether setup shows otherDateTextView.
     */
    class VisitInfo(var hasOtherDate: Boolean, var visitItems: ArrayList<VisitItem>)

    /**
     * The date is parsed once, at construction, as an eight-digit year-month-day string; anything
     * else throws ParseException, which toVisitInfo turns into a null result.
     */
    class VisitItem @Throws(ParseException::class) constructor(targetDate: String, val reservedStatus: String, val holiday: Boolean) {
        val date: Calendar = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate)
        }
    }

    private val layoutInflater: LayoutInflater
    private val bindingComponent: SuumoBindingComponent
    private val itemsLayout: GridLayout
    private val remarksLayout: LinearLayout
    val otherDateTextView: TextView
    @JvmField var actionListener: ActionListener? = null
    /**
     * Both suffix tags stay null until a setup call with at least one item reaches its end.
     */
    var dateHankyoSufixTag: String? = null
    var otherDateHankyoSufixTag: String? = null

    init {
        layoutInflater = LayoutInflater.from(context)
        bindingComponent = SuumoBindingComponent()

        val binding = DataBindingUtil.inflate<MsQuickVisitInfoViewBinding>(
            layoutInflater,
            R.layout.ui_msquickvisitinfoview,
            this,
            true,
            bindingComponent
        )

        this.itemsLayout = binding.itemsLayout
        // Seven columns, one per weekday; the column and row arithmetic in setup depends on this
        // value.
        itemsLayout.columnCount = 7
        this.remarksLayout = binding.remarksLayout
        this.otherDateTextView = binding.titleTextView
        binding.sheetClickHandler = ViewClickListener(this, 6)
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    /**
     * Does nothing when visitInfo is null or has no items, so visibility and the stored tags keep
     * their earlier values.
     */
    fun setup(visitInfo: VisitInfo?, isDisplayRemarks: Boolean, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {
        visitInfo?.let {

            if (it.visitItems.isEmpty()) {
                return@let
            }

            // The row count is the number of seven-day weeks plus two, because headers sit in row
            // 1 and weeks start at row 2, and this method puts no cells in row 0. Example: 10
            // items give ceil(10/7)=2 week rows, so rowCount is 4.
            itemsLayout.apply {
                visibility = View.VISIBLE
                (ceil(it.visitItems.size.toFloat() / 7f).toInt() + 2).let { numRows ->
                    rowCount = numRows
                }
            }
            remarksLayout.visibility = if (isDisplayRemarks) View.VISIBLE else View.GONE
            otherDateTextView.visibility = if (it.hasOtherDate) View.VISIBLE else View.GONE

            it.visitItems.forEachIndexed { index, item ->
                // 最初の1週間分だけ曜日の見出しを表示する
                if (index < 7) {
                    // Header labels come from the dates of the first seven items, so the column
                    // order follows the first item's weekday rather than a fixed start day, and
                    // fewer than seven items yield fewer headers.
                    DataBindingUtil.inflate<MsQuickVisitInfoViewHeaderItemBinding>(
                        layoutInflater,
                        R.layout.ui_msquickvisitinfoview_header_item,
                        itemsLayout,
                        false,
                        bindingComponent
                    ).let { binding ->
                        binding.weekTextView.text =
                                SimpleDateFormat("E", Locale.JAPAN).format(item.date.time)
                        // Header colors depend on the weekday alone; unlike body cells, headers
                        // ignore the holiday flag.
                        val textColorResId = when (item.date.get(Calendar.DAY_OF_WEEK)) {
                            Calendar.SATURDAY -> R.color.color_blue_1
                            Calendar.SUNDAY -> R.color.color_red_1
                            else -> R.color.dark_gray
                        }
                        binding.weekTextView.setTextColor(ContextCompat.getColor(context, textColorResId))

                        binding.root.apply {
                            (layoutParams as GridLayout.LayoutParams).apply {
                                width = 0
                                columnSpec = GridLayout.spec(index, 1f) // 親のカラム数に合わせて幅が決定する
                                // Every header goes in row 1, directly above the first week row.
                                rowSpec = GridLayout.spec(1)
                                layoutParams = this
                            }
                        }.let {
                            itemsLayout.addView(it)
                        }
                    }
                }

                DataBindingUtil.inflate<MsQuickVisitInfoViewBodyItemBinding>(
                    layoutInflater,
                    R.layout.ui_msquickvisitinfoview_body_item,
                    itemsLayout,
                    false,
                    bindingComponent
                ).let { binding ->
                    binding.container.tag = item
                    binding.dateTextView.apply {
                        text = SimpleDateFormat("M/d", Locale.JAPAN).format(item.date.time)
                        // The holiday flag overrides weekday coloring, so a holiday that falls on
                        // a weekday is shown in red.
                        val textColorResId = if (item.holiday) {
                            R.color.color_red_1
                        } else {
                            when (item.date.get(Calendar.DAY_OF_WEEK)) {
                                Calendar.SATURDAY -> R.color.color_blue_1
                                Calendar.SUNDAY -> R.color.color_red_1
                                else -> R.color.dark_gray
                            }
                        }
                        setTextColor(ContextCompat.getColor(context, textColorResId))
                    }
                    // 対応するアイコンがあるステータスのみアイコンを設定する
                    statusIconResIds[item.reservedStatus]?.let { statusImageResId ->
                        binding.statusImageView.setImageResource(statusImageResId)
                    }
                    if (clickableStatusList.any { it == item.reservedStatus }) {
                        binding.clickHandler = ClickDispatchListener(1, binding, this)
                    }
                    binding.root.apply {
                        // row is the 1-based week number and the column is the position within
                        // that week. Example: index 9 gives row ceil(10/7)=2, column 9-7=2 and
                        // grid row 3.
                        val row = ceil(((index + 1).toFloat() / 7f)).toInt()
                        (layoutParams as GridLayout.LayoutParams).apply {
                            width = 0
                            columnSpec = GridLayout.spec(index - ((row - 1) * 7), 1f) // 親のカラム数に合わせて幅が決定する
                            rowSpec = GridLayout.spec(row + 1)
                            layoutParams = this
                        }
                    }.let {
                        itemsLayout.addView(it)
                    }
                }
            }
            // The tags are saved only after the cells are built, so the early return for null or
            // empty input keeps the previous values.
            this.dateHankyoSufixTag = dateHankyoSufixTag
            this.otherDateHankyoSufixTag = otherDateHankyoSufixTag
        }
    }
}
