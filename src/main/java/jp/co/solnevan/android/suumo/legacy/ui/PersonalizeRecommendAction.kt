package jp.co.solnevan.android.suumo.legacy.ui

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

// Actions of the recommend view without arguments; kind selects which one.
class PersonalizeRecommendAction(
    val view: PersonalizeRecommendView,
    val kind: Int,
) : () -> Unit {
    /**
     * Only kind 0 sends the impression; every other kind updates the mylist.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val vModel = view.viewModel
                // The beacon is built from the class of the view's hosting activity.
                val beaconData = BeaconData(view.activity.javaClass)
                // Only these cassette types are passed on to the impression beacon
                val toNormalize = when (vModel.cassetteType) {
                    PersonalizeRecommendView.CassetteType.NH,
                    PersonalizeRecommendView.CassetteType.LA,
                    PersonalizeRecommendView.CassetteType.UH,
                    PersonalizeRecommendView.CassetteType.UM,
                    -> vModel.cassetteType
                    else -> null
                }
                vModel.sendRecommendImpression(beaconData, toNormalize)
            }
            else -> {
                val vModel = view.viewModel
                vModel.updateMylist()
            }
        }
    }
}
