/*
 * Reservation section of the property detail screen. ViewData from the response decides whether
 * the reservation image shows, and it carries the calendar's cell data. setup passes the listener
 * down to the calendar. It has to come before setViewData, because the calendar ignores data while
 * it has no listener.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationViewBinding
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto

class KrPropertyDetailReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    data class ViewData(
        val isShowReservationImage: Boolean,
        val calenderViewData: KrPropertyDetailReservationCalendarView.ViewData,
    ) {
        /**
         * The image shows only for IMMEDIATE; a TEMPORARY type still gets calendar cells but no
         * image, and any other type gets neither.
         */
        internal constructor(responseDto: KrReservationResponseDto) : this(
            isShowReservationImage = responseDto.reservationType == "IMMEDIATE",
            calenderViewData = KrPropertyDetailReservationCalendarView.ViewData(responseDto)
        )
    }

    private val binding = DataBindingUtil.inflate<KrPropertyDetailReservationViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetailreservationview,
        this,
        true
    )

    fun setup(actionListener: KrPropertyDetailReservationCalendarItemView.ActionListener) {
        binding.calendarView.setUp(actionListener)
    }

    /** Shows the loaded days, and the reservation image for an immediate reservation. */
    fun setViewData(viewData: ViewData) {
        binding.reservationImage.visibility = if (viewData.isShowReservationImage) VISIBLE else GONE
        binding.calendarView.setViewData(viewData.calenderViewData)
    }
}
