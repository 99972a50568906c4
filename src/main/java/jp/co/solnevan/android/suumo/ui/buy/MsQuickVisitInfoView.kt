/*
 * Renders a seven-column grid of quick-visit dates: the first seven dates also get a weekday
 * header in row 1, every date gets a cell in rows 2 and up with a status icon, and only some
 * statuses make a cell clickable. The companion builds the VisitInfo passed to setup from the API
 * response, and returns null if the response is invalid, its list is empty or any date fails to
 * parse. Taps on cells and on the other-date text are forwarded to whatever ActionListener is set
 * when the tap happens, so the listener may be set before or after setup.
 */
package jp.co.solnevan.android.suumo.ui.buy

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
import component.BindingComponent
import databinding.MsQuickVisitInfoBodyItemBinding
import databinding.MsQuickVisitInfoHeaderItemBinding
import databinding.MsQuickVisitInfoViewBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import validation.ResponseValidator

/**
 * クイック見学
 */
class MsQuickVisitInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var dataBindingComponent: BindingComponent = BindingComponent()
    private val itemsLayout: GridLayout
    private val remarksLayout: LinearLayout
    private val otherDateTextView: TextView
    private var actionListener: ActionListener? = null
    private var dateHankyoSuffixTag: String? = null
    private var otherDateHankyoSuffixTag: String? = null

    init {
        val binding = DataBindingUtil.inflate<MsQuickVisitInfoViewBinding>(
                inflater, R.layout.ui_msquickvisitinfoview, this, true, dataBindingComponent)
        itemsLayout = binding.itemsLayout
        // Seven columns, one per weekday; setup's index arithmetic puts item i in column i % 7.
        itemsLayout.columnCount = 7
        remarksLayout = binding.remarksLayout
        otherDateTextView = binding.otherdateTextView

        // The lambda reads actionListener at tap time, so a listener set later via
        // setActionListener still receives the event.
        binding.setClickListener { view -> actionListener?.onOtherDateClick(view) }
    }

    /**
     * 初期設定
     *
     * @param visitInfo
     *            クイック見学の「埋め込み情報群」
     * @param isDisplayRemarks
     *            備考欄を表示するか
     */
    fun setup(visitInfo: VisitInfo?, isDisplayRemarks: Boolean, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {
        // With null or no items, no cells are added and the visibility of the grid and the other
        // views is left as the layout defines it.
        if ((visitInfo == null) || visitInfo.visitItems.isEmpty()) {
            return
        }
        itemsLayout.visibility = View.VISIBLE
        // One row per started week plus two. Example: 8 items give (8 + 6) / 7 + 2 = 4 rows,
        // indices 0 to 3; the items fill rows 2 and 3.
        itemsLayout.rowCount = ((visitInfo.visitItems.size + 6) / 7 + 2)
        remarksLayout.visibility = if (isDisplayRemarks) View.VISIBLE else View.GONE
        otherDateTextView.visibility = if (visitInfo.hasOtherSlots) View.VISIBLE else View.GONE

        for ((gridItemIndex, item) in visitInfo.visitItems.withIndex()) {
            // 曜日のヘッダ見出し
            if (gridItemIndex < 7) {
                val calendar = item.date
                val headerBinding = DataBindingUtil.inflate<MsQuickVisitInfoHeaderItemBinding>(
                        inflater, R.layout.ui_msquickvisitinfoview_header_item, itemsLayout, false, dataBindingComponent)
                // "E" with Locale.JAPAN gives the short Japanese weekday name.
                headerBinding.dayOfWeekTextView.text = SimpleDateFormat("E", Locale.JAPAN).format(calendar.time)
                headerBinding.dayOfWeekTextView.setTextColor(ContextCompat.getColor(context,
                        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY)
                            R.color.color_blue_1
                        else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY)
                            R.color.color_red_1
                        else
                            R.color.dark_gray))

                val layoutParams = headerBinding.root.layoutParams as GridLayout.LayoutParams
                // A zero width with column weight 1f makes the seven columns share the row width
                // equally.
                layoutParams.width = 0
                layoutParams.columnSpec = GridLayout.spec(gridItemIndex + 0, 1f)
                layoutParams.rowSpec = GridLayout.spec(1)
                headerBinding.root.layoutParams = layoutParams

                itemsLayout.addView(headerBinding.root)
            }

            // 見学日セル
            val gridItemBinding = DataBindingUtil.inflate<MsQuickVisitInfoBodyItemBinding>(
                    inflater, R.layout.ui_msquickvisitinfoview_body_item, itemsLayout, false, dataBindingComponent)
            // The item is kept in the tag so the click handler can read back its VisitDate.
            gridItemBinding.visitDateLayout.tag = item
            gridItemBinding.dateTextView.text = SimpleDateFormat("M/d", Locale.JAPAN).format(item.date.time)
            // Holiday is checked first, so a holiday on a weekday or Saturday shows red; the
            // weekday headers above ignore the holiday flag.
            gridItemBinding.dateTextView.setTextColor(ContextCompat.getColor(context,
                    if (item.isHoliday) {
                        R.color.color_red_1
                    } else if (item.date[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                        R.color.color_blue_1
                    } else if (item.date[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                        R.color.color_red_1
                    } else {
                        R.color.dark_gray
                    }))
            // A status with no entry in statusIcons sets no image here.
            statusIcons[item.status]?.let { iconId ->
                gridItemBinding.statusImageView.setImageResource(iconId)
            }
            // Only statuses listed in clickableStatuses get a click handler; other cells do not
            // react to taps.
            if (clickableStatuses.contains(item.status)) {
                gridItemBinding.setClickListener { view ->
                    actionListener?.onVisitDateClick(gridItemBinding.visitDateLayout.tag as VisitDate, view)
                }
            }

            // 行の設定(曜日ヘッダーの行を考慮して+1する)
            val rowIndex = Math.ceil(((gridItemIndex + 1).toFloat() / 7.toFloat()).toDouble()).toInt() - 1 + 1
            val columnIndex = gridItemIndex - (rowIndex - 1) * 7
            val layoutParams = gridItemBinding.root.layoutParams as GridLayout.LayoutParams
            layoutParams.width = 0
            layoutParams.columnSpec = GridLayout.spec(columnIndex, 1f)
            // Adding 1 moves the cells below the header row, so the first week is in grid row 2
            // and row 0 holds none of these views.
            layoutParams.rowSpec = GridLayout.spec(rowIndex + 1)
            gridItemBinding.root.layoutParams = layoutParams

            itemsLayout.addView(gridItemBinding.root)
        }

        this.dateHankyoSuffixTag = dateHankyoSufixTag
        this.otherDateHankyoSuffixTag = otherDateHankyoSufixTag
    }

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    interface ActionListener {
        /**
         * 見学日クリック通知
         */
        fun onVisitDateClick(visitDate: VisitDate, view: View)
        /**
         * 他の見学枠クリック通知
         */
        fun onOtherDateClick(view: View)
    }

    /**
     * クイック見学エリアで表示する見学日情報のラッピングクラス
     */
    class VisitDate @Throws(ParseException::class) internal constructor(targetDate: String, isHoliday: Boolean, reservedStatus: String) {
        /**
         * Starts as the current time and is replaced in init by the parsed date.
         */
        var date: Calendar = Calendar.getInstance()
        var status: String
        var isHoliday: Boolean

        init {
            // A targetDate that is not in yyyyMMdd form throws ParseException here, which
            // createVisitInfo turns into a null result.
            date.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate)
            this.isHoliday = isHoliday
            this.status = reservedStatus
        }
    }

    /**
     * クイック見学の「埋め込み情報群」
     */
    class VisitInfo internal constructor(
            var hasOtherSlots: Boolean,
            var visitItems: MutableList<VisitDate>)

    companion object VisitInfoMapper {

        /**
         * Statuses "1" and "2" are the ones that get a click handler in setup.
         */
        @JvmField
        val clickableStatuses: List<String> = mutableListOf("1", "2")

        /**
         * Maps each status code from the response to the icon shown in its cell.
         */
        @JvmField
        val statusIcons: Map<String, Int> = mutableMapOf(
                Pair("0", R.drawable.ic_ui_buy_msquickvisitinfo_telephone),
                Pair("1", R.drawable.ic_ui_buy_msquickvisitinfo_available),
                Pair("2", R.drawable.ic_ui_buy_msquickvisitinfo_few),
                Pair("3", R.drawable.ic_ui_buy_msquickvisitinfo_full),
                Pair("4", R.drawable.ic_ui_buy_msquickvisitinfo_unavailable)
        )

        /**
         * クイック見学の「埋め込み情報群」の生成
         *
         * @param msQuickVisitInfoResponseDto
         *            クイック見学の空き情報群（APIレスポンス）
         * @return クイック見学の「埋め込み情報群」
         */
        @JvmStatic
        fun createVisitInfo(msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto): VisitInfo? {
            // An invalid response or an empty list yields null, so setup receives nothing to draw.
            if (!ResponseValidator.isValid(msQuickVisitInfoResponseDto) || msQuickVisitInfoResponseDto.yoyakuAkiJokyoList.isEmpty()) {
                return null
            }

            val visitDates = mutableListOf<VisitDate>()
            msQuickVisitInfoResponseDto.yoyakuAkiJokyoList.forEach { yoyakuAkiJokyo ->
                try {
                    // The holiday flag is true only when the response sends exactly "1".
                    visitDates.add(VisitDate(
                            yoyakuAkiJokyo.yoyakuUktDate,
                            ("1" == yoyakuAkiJokyo.yoyakuUktDateHolidayFlg),
                            yoyakuAkiJokyo.akiJokyoKbn))
                } catch (e: ParseException) {
                    // 取得した日付のフォーマットが異正常の場合は、クイック見学エリアの表示をせず終了
                    return null
                }
            }
            // The other-slots link is shown only when the flag is exactly "1".
            return VisitInfo(("1" == msQuickVisitInfoResponseDto.sonotaYoyakuWakuUmuFlg), visitDates)
        }
    }
}
