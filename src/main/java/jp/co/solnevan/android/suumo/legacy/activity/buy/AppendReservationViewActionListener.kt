/*
 * Reacts to a slot chosen in the reservation calendar by looking it up in the view model's loaded
 * reservation list and branching on its status. A "TEL" slot logs the tap and asks for the phone
 * dialog, an "AVAILABLE" slot forwards the button tag and the slot date, and any other status does
 * nothing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationCalendarItemView
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * 来店予約アクションリスナ
 */
internal class AppendReservationViewActionListener(
    private val activity: KrPropertyDetailActivity,
    private val buttonTag: String,
) : KrPropertyDetailReservationCalendarItemView.ActionListener {
    override fun onIndexSelected(index: Int) {
        val viewModel = activity.viewModel

        // Returns without action when no reservation data or slot list is loaded, or when the slot
        // at index is null.
        val reservationInfo = viewModel.reservationListData.value?.slots?.get(index) ?: return

        when (reservationInfo.status) {
            "TEL" -> {
                // ボタン押下
                viewModel.sendTelTap()

                // TEL誘導ダイアログを表示
                viewModel.detailResponse?.let {
                    // Skipped when no detail response is loaded, so the tap is still logged but no
                    // dialog event is posted.
                    viewModel.spareEvent.value = Event(it)
                }
            }
            "AVAILABLE" -> {
                viewModel.onButtonTagClicked(buttonTag, reservationInfo.date)
            }
        }
    }

}
