/*
 * Shows visit availability as a seven-column grid. fromResponse turns a response DTO into a
 * VisitInfo of parsed dates, holiday flags and status codes, and setup lays these out: weekday
 * headers for the first seven dates and one cell per date below them. Cells with status 1 or 2 get
 * a click handler and the rest are disabled. The other-date link appears only when the response
 * flag is set. notifyOtherDateClick tags the link with a prefix plus the suffix given to setup and
 * passes it to listener, so setup and setActionListener must run before that click.
 */
package jp.co.solnevan.android.suumo.ui.buy

import action.ActionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import compat.ColorCompat
import component.BindingComponent
import databinding.DgMsQuickVisitBodyItemBinding
import databinding.DgMsQuickVisitHeaderItemBinding
import databinding.DgMsQuickVisitInfoViewBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil
import photo.KrPhotoClickHandler
import validation.ResponseValidator

/**
 * 物件詳細画面で使用する「今すぐ内見情報」のUI Widget.
 */
class DgMsQuickVisitInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Both suffix tags are stored by setup, and only when it has dates to show.
     */
    private var dateSuffixTag: String? = null
    private var otherDateSuffixTag: String? = null

    companion object {
        @JvmStatic
        fun fromResponse(response: MsQuickVisitInfoResponseDto): VisitInfo? {
            if (ResponseValidator.isValid(response) && !response.yoyakuAkiJokyoList.isEmpty()) {
                try {
                    val visitDates = ArrayList<VisitDate>()
                    for (yoyakuInfo in response.yoyakuAkiJokyoList) {
                        val date = yoyakuInfo.yoyakuUktDate
                        // Only the string "1" counts as true. Any other value, including null,
                        // gives false.
                        val isHoliday = "1" == yoyakuInfo.yoyakuUktDateHolidayFlg
                        val reservedStatus = yoyakuInfo.akiJokyoKbn
                        visitDates.add(VisitDate(date, isHoliday, reservedStatus))
                    }

                    val isOtherDate = "1" == response.sonotaYoyakuWakuUmuFlg
                    return VisitInfo(isOtherDate, visitDates)
                } catch (ignore: ParseException) {
                }

            }
            return null
        }

        @JvmStatic
        fun notifyOtherDateClick(view: DgMsQuickVisitInfoView) {
            // The tag is "soku" followed by otherDateSuffixTag.
            view.otherDateLink.setTag(R.integer.common_buy_ms_hankyo_type_tag, "soku" + view.otherDateSuffixTag)
            // listener is lateinit, so calling this before setActionListener throws
            // UninitializedPropertyAccessException.
            view.listener.onOtherDateClick(view.otherDateLink)
        }

        private val CLICKABLE_STATUSES = mutableListOf<String>("1","2") //1: あり、2: わずか

        /**
         * A status code missing from this map leaves the status icon as the body layout defines
         * it.
         */
        private val STATUS_ICON_RES = mutableMapOf<String, Int>(
                "0" to R.drawable.ic_ui_buy_msquickvisitinfo_telephone,
                "1" to R.drawable.ic_ui_buy_msquickvisitinfo_available,
                "2" to R.drawable.ic_ui_buy_msquickvisitinfo_few,
                "3" to R.drawable.ic_ui_buy_msquickvisitinfo_full,
                "4" to R.drawable.ic_ui_buy_msquickvisitinfo_unavailable
        )
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val binding: DgMsQuickVisitInfoViewBinding
    private var bindingComponent: BindingComponent = BindingComponent()

    private val itemsLayout by lazy { binding.itemsLayout }
    private val otherDateLink by lazy { binding.otherDateLink }

    lateinit var listener: OnVisitActionListener

    /**
     * Holds the month (1 to 12) of the last cell drawn. -1 means no cell yet, so the first cell
     * always shows its month. setup does not reset it.
     */
    private var lastMonth: Int = -1

    class VisitDate @Throws(ParseException::class)
    constructor(targetDate: String, var isHoliday: Boolean, var reservedStatus: String) {
        // 空き状況の空き状況区分、：「0 : 予約空き情報なし」「1 : 予約空きあり」「2 : 予約空き残りわずか」 「3 : 残り枠なし」「4 : 予約受付外」
        var date: Calendar = Calendar.getInstance()

        init {
            // Parsing uses the literal pattern yyyyMMdd. A string in any other shape throws
            // ParseException from this constructor, which fromResponse catches.
            date.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(targetDate)
        }
    }

    class VisitInfo {
        var isOtherDateAvailable: Boolean = false

        var visitDates: List<VisitDate>

        internal constructor(isOtherDateAvailable: Boolean, visitItems: List<VisitDate>) {
            this.isOtherDateAvailable = isOtherDateAvailable
            this.visitDates = visitItems
        }
    }

    init {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_dg_msquickvisitinfoview, this, true, bindingComponent)
        // Seven columns, so each grid row holds seven consecutive dates.
        binding.itemsLayout.columnCount = 7
        binding.clickListener = ActionClickListener(this, 14)
    }

    fun setup(visitInfo: VisitInfo?, dateHankyoSufixTag: String, otherDateHankyoSufixTag: String) {
        // With null or empty data nothing changes: visibility, existing cells and suffix tags all
        // keep their previous state.
        if (visitInfo != null && !visitInfo.visitDates.isEmpty()) {
            itemsLayout.setVisibility(View.VISIBLE)
            otherDateLink.setVisibility(if (visitInfo.isOtherDateAvailable) View.VISIBLE else View.GONE)

            for ((index, dateData) in visitInfo.visitDates.withIndex()) {
                val month = dateData.date.get(Calendar.MONTH) + 1
                // Only the first seven dates produce weekday headers, all in grid row 1. Later
                // rows reuse these columns under the same headers.
                if (index < 7) {
                    val calendarDay = dateData.date
                    val headerBinding: DgMsQuickVisitHeaderItemBinding = DataBindingUtil.inflate(inflater, R.layout.ui_dg_msquickvisitinfoview_header_item, itemsLayout, false, bindingComponent)
                    // Pattern "E" with Locale.JAPAN gives the short Japanese day name.
                    headerBinding.dayLabel.text = SimpleDateFormat("E", Locale.JAPAN).format(calendarDay.time)
                    var headerColor = ColorCompat.getColor(context,R.color.gl_black)
                    if (calendarDay[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                        headerColor = ColorCompat.getColor(context,R.color.gl_deep_blue)
                    } else if (calendarDay[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                        headerColor = ColorCompat.getColor(context,R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                    }
                    headerBinding.dayLabel.setTextColor(headerColor)

                    val headerLayoutParams = headerBinding.root.layoutParams as GridLayout.LayoutParams
                    // Width 0 with column weight 1f lets the GridLayout split the row width evenly
                    // across the seven columns.
                    headerLayoutParams.width = 0
                    headerLayoutParams.columnSpec = GridLayout.spec(index + 0, 1f)
                    headerLayoutParams.rowSpec = GridLayout.spec(1)
                    headerBinding.root.layoutParams = headerLayoutParams
                    itemsLayout.addView(headerBinding.root)
                }

                val bodyBinding = DataBindingUtil.inflate<DgMsQuickVisitBodyItemBinding>(inflater, R.layout.ui_dg_msquickvisitinfoview_body_item, itemsLayout, false, bindingComponent)
                bodyBinding.dateView.setTag(dateData)
                // A cell shows "M/d" when its month differs from the previous cell's and "d"
                // otherwise. The month therefore appears on the first cell and at each month
                // change.
                bodyBinding.dateText.text = SimpleDateFormat(if (month == lastMonth) "d" else "M/d", Locale.JAPAN).format(dateData.date.time)
                lastMonth = month

                var color = ColorCompat.getColor(context,R.color.gl_black)
                // The holiday flag takes precedence over the weekday colours. Headers ignore the
                // flag and use only the weekday.
                if (dateData.isHoliday) {
                    color = ColorCompat.getColor(context,R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                } else if (dateData.date[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                    color = ColorCompat.getColor(context,R.color.gl_deep_blue)
                } else if (dateData.date[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    color = ColorCompat.getColor(context,R.color.ui_buy_mspropertydetail_msquickvisitinfoview_red)
                }
                bodyBinding.dateText.setTextColor(color)
                STATUS_ICON_RES.get(dateData.reservedStatus)?.let { bodyBinding.statusIcon.setImageResource(it) }

                // A status outside CLICKABLE_STATUSES leaves clickListener unset and disables
                // dateView.
                if(CLICKABLE_STATUSES.contains(dateData.reservedStatus)) {
                    bodyBinding.clickListener = KrPhotoClickHandler(bodyBinding, this, 12)
                }else{
                    bodyBinding.dateView.isEnabled = false
                }

                val line = ceil((index + 1) / 7f).toInt() - 1
                val layoutParams = bodyBinding.root.layoutParams as GridLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.columnSpec = GridLayout.spec(index - line * 7, 1f)
                layoutParams.rowSpec = GridLayout.spec(line + 2)
                bodyBinding.root.layoutParams = layoutParams
                itemsLayout.addView(bodyBinding.root)
            }

            this.dateSuffixTag = dateHankyoSufixTag
            this.otherDateSuffixTag = otherDateHankyoSufixTag

        }
    }

    interface OnVisitActionListener {
        fun onVisitItemClick(dateData: VisitDate, view: View)

        fun onOtherDateClick(view: View)
    }

    fun setActionListener(listener: OnVisitActionListener) {
        this.listener = listener
    }
}
