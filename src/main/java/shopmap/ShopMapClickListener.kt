/*
 * Click handler shared by two screens, with the mode deciding how the target is cast. In mode 0 it
 * logs a Hankyo beacon, builds a RentInquiryInputParamDto from the view model's shop parameters
 * and posts it to markersEvent. Any other mode forwards the click to the premium sheet view.
 */
package shopmap

import android.view.KeyEvent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetQuickVisitInfoView
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity

// mode 0: inquiry button on the shop map, otherwise the premium sheet quick visit view
class ShopMapClickListener(
    val target: KeyEvent.Callback,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The cast throws if mode 0 is paired with any target other than
                // RentShopMapActivity.
                val viewModel = (target as RentShopMapActivity).viewModel
                val analytics = viewModel.analytics
                val data = analytics.buildBeaconData()
                // The same hankyo_btm_store_map value is also set as the DTO's hankyoType, so the
                // beacon and the inquiry report the same source.
                data.params.add(Param("hankyo_type", "hankyo_btm_store_map"))
                BkRepository.trackEventBeacon(analytics.bkRepository, "Hankyo", data)

                val priceData = viewModel.paramDto // RentShopMapParamDto
                // jukoTopPropertyCds repeats the single property code only when fromJukoTop is
                // true; for code P it is [P] in that case and [] otherwise.
                val intentData = RentInquiryInputParamDto(
                    propertyCds = listOf(priceData.propertyCd),
                    jukoTopPropertyCds = if (priceData.fromJukoTop) listOf(priceData.propertyCd) else listOf(),
                    prTypeFrom = priceData.prTypeFrom,
                    hankyoType = "hankyo_btm_store_map"
                )
                viewModel.markersEvent.setValue(Event(intentData))
            }
            else -> MsPremiumSheetQuickVisitInfoView.notifyOtherDateClick(target as MsPremiumSheetQuickVisitInfoView)
        }
    }
}
