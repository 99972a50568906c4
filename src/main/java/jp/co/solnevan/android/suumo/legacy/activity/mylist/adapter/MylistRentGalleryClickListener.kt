/*
 * Maps a click in the mylist rent gallery pager to an action chosen by the code given at
 * construction. Codes 0 to 2 delegate to adapter.mylistRentGalleryListener, either toggling the
 * overlay or calling onActionSelected with true or false. Any other code tracks a TapDetailLast
 * beacon and opens the property detail.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class MylistRentGalleryClickListener(
    val adapter: MylistRentGalleryPagerAdapter,
    val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {

            0 -> {
                adapter.mylistRentGalleryListener.toggleOverlay()
            }
            1 -> {
                adapter.mylistRentGalleryListener.onActionSelected(true)
            }
            2 -> {
                adapter.mylistRentGalleryListener.onActionSelected(false)
            }
            else -> {
                val listener = adapter.mylistRentGalleryListener
                val viewModel = listener.activity.viewModel
                val propetyCd = listener.mylistRentGalleryParamDto.propetyCd
                // The beacon's bc value is read from the view model's paramDto, while the detail
                // opened uses the listener's mylistRentGalleryParamDto. The beacon is tracked
                // before openPropertyDetail runs.
                BeaconData(viewModel.javaClass).apply {
                    addParam(Param("bc", viewModel.paramDto.propetyCd))
                }.let {
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TapDetailLast", it)
                }
                viewModel.openPropertyDetail(propetyCd)
            }
        }
    }
}
