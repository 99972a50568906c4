/*
 * Records a TelOK tracking event when the tel dialog reports which call button was used.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

class CalsaDexTelDialogListener(private val activity: CalsaDexActivity) : RentTelDialogFragment.DialogListener {

    override fun onResult(result: String) {
        if (result != null) {
            val viewModel = activity.viewModel
            // Each known result key maps to a hankyo_type value; any other result returns without
            // sending an event.
            val hankyoType = when (result) {
                "telStore" -> "telOk_in_overview_store"
                "telSummary" -> "telOk_summary_store"
                "telFooter" -> "telOk_btm_store"
                else -> return
            }
            val analytics = viewModel.analytics
            // Passing true lets buildBeacon add SmapicParam when smapic is enabled, before the
            // hankyo_type and KISS page params are appended.
            val data = analytics.buildBeacon(true)
            val params = data.params
            params.add(Param("hankyo_type", hankyoType))
            params.add(KissParam(analytics.kissPageId, analytics.kissPageTitle))
            BkRepository.trackEventBeacon(analytics.repository, "TelOK", data)
        }
    }

}
