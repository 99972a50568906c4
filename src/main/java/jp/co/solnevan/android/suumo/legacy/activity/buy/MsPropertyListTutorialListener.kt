/*
 * Handles the map tutorial view's callbacks through the activity binding: when the tutorial is
 * shown, the map binding's view model navigates to the map view, and when it is hidden, the
 * binding's tutorialHidden flag is set to true.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.databinding.MsPropertyListActivityBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist.MsPropertyListMapTutorialView

internal class MsPropertyListTutorialListener(
    private val binding: MsPropertyListActivityBinding,
) : MsPropertyListMapTutorialView.ActionListener {

    override fun onTutorialShown() {
        binding.mapBinding.viewModel.navigateToMapView(BeaconData(MsPropertyListActivity::class.java))
    }

    override fun onTutorialHide() {
        // 非表示にする
        binding.tutorialHidden = true
    }
}
