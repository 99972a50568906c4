/*
 * Row of day cells for the reservation calendar. ViewData built from the response checks it, then
 * converts each daily summary into cell data. A failed check or conversion gives an empty list
 * instead of a partial one. setUp has to come before setViewData, which rebuilds all cells each
 * time.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationCalendarViewBinding
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto

class KrPropertyDetailReservationCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    data class ViewData(
        val itemList: List<KrPropertyDetailReservationCalendarItemView.ViewData>
    ) {
        internal constructor(responseDto: KrReservationResponseDto) : this(buildItemList(responseDto))

        private companion object {
            private fun buildItemList(responseDto: KrReservationResponseDto): List<KrPropertyDetailReservationCalendarItemView.ViewData> {
                val reservationTypes = listOf("IMMEDIATE", "TEMPORARY")
                // Only IMMEDIATE and TEMPORARY are shown; this also rules out a null type, which
                // the !! below depends on.
                if (responseDto.reservationType !in reservationTypes) return emptyList()

                val dailyReservationSummary = responseDto.slots ?: return emptyList()

                val statuses = listOf("TEL", "AVAILABLE", "UNAVAILABLE", "CLOSED")
                // One unknown status empties the whole calendar, so no cell from this path ever
                // falls to the fallback icon branch.
                if (!dailyReservationSummary.all { it.status in statuses }) return emptyList()

                // Catches failures from createViewData, such as an unparsable date; one bad day
                // drops every day.
                return try {
                    dailyReservationSummary
                        .mapIndexed { index: Int, item: KrReservationResponseDto.DailyReservationSummary ->
                            KrPropertyDetailReservationCalendarItemView.createViewData(
                                dailyReservationSummary = item,
                                isFirst = index == 0,
                                reservationType = responseDto.reservationType!!
                            )
                        }
                } catch (e: Throwable) {
                    return emptyList()
                }
            }
        }
    }

    private val binding = DataBindingUtil.inflate<KrPropertyDetailReservationCalendarViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview,
        this,
        true
    )

    private var listener: KrPropertyDetailReservationCalendarItemView.ActionListener? = null

    fun setUp(listener: KrPropertyDetailReservationCalendarItemView.ActionListener) {
        this.listener = listener
    }

    /** One cell a day, in the order of the list; a tap on a cell reports its position to the listener. */
    fun setViewData(viewData: ViewData) {
        // Without a listener from setUp nothing is drawn, and any earlier cells stay as they were.
        val listener = listener ?: return
        // Cleared first so a repeated call replaces the cells rather than appending; each index is
        // the position in itemList.
        binding.itemContainer.removeAllViews()
        viewData.itemList.forEachIndexed { index, item ->
            binding.itemContainer.addView(KrPropertyDetailReservationCalendarItemView(context).apply { setUp(index, item, listener) })
        }
    }
}
