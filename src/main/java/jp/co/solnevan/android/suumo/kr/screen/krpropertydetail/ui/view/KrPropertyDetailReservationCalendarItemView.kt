/*
 * One day cell of the reservation calendar. createViewData turns a daily summary into a text
 * colour, weekday label, date text, status icon and enabled flag. setUp binds that data together
 * with a click handler built from the cell's index and the listener. The calendar view builds the
 * data for all days first, then creates one cell per day and calls setUp on each.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view

import android.content.Context
import android.icu.util.Calendar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.listeners2.MultiClickListener
import java.text.SimpleDateFormat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationCalendarItemViewBinding
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto

class KrPropertyDetailReservationCalendarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    data class ViewData(
        @ColorRes val textColor: Int,
        val dayOfWeek: String,
        val dateString: String,
        @DrawableRes val statusDrawableResId: Int,
        val isEnable: Boolean,
    )

    interface ActionListener {
        fun onIndexSelected(index: Int)
    }

    private val binding = DataBindingUtil.inflate<KrPropertyDetailReservationCalendarItemViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetailreservationcalendaritemview,
        this,
        true
    )

    fun setUp(index: Int, viewData: ViewData, listener: ActionListener) {
        binding.viewData = viewData
        binding.clickHandler = MultiClickListener(index, listener, 17)
    }

    companion object {
        /**
         * Shared by every call, and each one uses the default locale and time zone.
         */
        private val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
        private val DAY_FORMAT = SimpleDateFormat("d")
        private val MONTH_DAY_FORMAT = SimpleDateFormat("M/d")

        fun createViewData(
            dailyReservationSummary: KrReservationResponseDto.DailyReservationSummary,
            isFirst: Boolean,
            reservationType: String
        ): ViewData {
            // parse throws on text not in year-month-day form; the calendar view catches this and
            // shows no days at all.
            val date = ISO_DATE_FORMAT.parse(dailyReservationSummary.date)
            // Uses the default time zone like the formatter, so the weekday read below belongs to
            // the parsed day.
            val calendar = Calendar.getInstance()
            calendar.time = date

            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            // The holiday check comes first, so a holiday on a Saturday gets the Sunday colour
            // rather than the Saturday one.
            val textColor = when {
                dailyReservationSummary.isHoliday || dayOfWeek == Calendar.SUNDAY -> R.color.gl_red3
                dayOfWeek == Calendar.SATURDAY -> R.color.gl_deep_blue
                else -> R.color.gl_black
            }

            val dayOfWeekString = when (dayOfWeek) {
                Calendar.SUNDAY -> "日"
                Calendar.MONDAY -> "月"
                Calendar.TUESDAY -> "火"
                Calendar.WEDNESDAY -> "水"
                Calendar.THURSDAY -> "木"
                Calendar.FRIDAY -> "金"
                Calendar.SATURDAY -> "土"
                else -> ""
            }

            // Only AVAILABLE depends on the reservation type: IMMEDIATE gives the circle and
            // TEMPORARY the square. Any other type gives the hyphen, the same icon as CLOSED and
            // as an unknown status.
            val statusDrawableResId = when (dailyReservationSummary.status) {
                "TEL" -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_tel
                "CLOSED" -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_hyphen
                "UNAVAILABLE" -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_close
                "AVAILABLE" -> when (reservationType) {
                    "IMMEDIATE" -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_circle
                    "TEMPORARY" -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_square
                    else -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_hyphen
                }

                else -> R.drawable.ic_buy_krpropertydetail_krpropertydetailreservationcalendaritem_hyphen
            }

            val dateString = when {
                // The first cell and every first day of a month show month and day, so a change of
                // month is visible in the row; other cells show the day alone.
                isFirst || calendar.get(Calendar.DAY_OF_MONTH) == 1 -> MONTH_DAY_FORMAT.format(date)
                else -> DAY_FORMAT.format(date)
            }

            // Only TEL and AVAILABLE days are enabled; UNAVAILABLE, CLOSED and any other status
            // are not.
            val isEnable = dailyReservationSummary.status == "AVAILABLE" || dailyReservationSummary.status == "TEL"

            return ViewData(
                textColor = textColor,
                dayOfWeek = dayOfWeekString,
                dateString = dateString,
                statusDrawableResId = statusDrawableResId,
                isEnable = isEnable
            )
        }
    }
}
