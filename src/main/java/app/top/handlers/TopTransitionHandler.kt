/*
 * Starts the screen chosen by kind from the data it is invoked with; kind 0 only swaps the top
 * activity's icon image. Every other branch casts data to TransitionData and destructures it into
 * a parameter and flow data. It then wraps the parameter in a parcelable intent for the target
 * activity and starts that activity. Kind 2 picks one of two screens by prefecture code, and the
 * fallback branch also copies the flow data into the intent.
 */
package app.top.handlers

import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCurrentLocationMapActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.search.city.MsCityActivity
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionActivity
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.MsKeywordActivity
import jp.co.solnevan.android.suumo.ms.screen.search.railway.MsRailwayMapActivity
import jp.co.solnevan.android.suumo.ms.screen.search.station.MsStationActivity
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity

class TopTransitionHandler(
    private val activity: MsTopActivity,
    private val kind: Int,
) : (Any) -> Unit {

    /**
     * The data must match the kind: ImageData for kind 0 and TransitionData otherwise. Any other
     * type makes the cast throw ClassCastException.
     */
    override fun invoke(data: Any) {
        when (kind) {
            0 -> activity.binding.iconImageView.setImageResource((data as MsTopActivity.ImageData).imageResId)
            1 -> {
                // MsStationActivity
                val (dto, _) = data as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, MsStationActivity::class.java, dto)
                activity.startActivity(intent)
            }
            2 -> {
                // City / MitaTix
                val (dto, beaconFlowData) = data as TransitionData<*>
                // The choice rests only on the flow data's targetPrefecture: codes in
                // MsMitaTixActivity.prefectureCodes open MsMitaTixActivity, all others open
                // MsCityActivity.
                val intent = if (MsMitaTixActivity.prefectureCodes.contains(beaconFlowData.prefectureCode)) {
                    IntentUtil.createParcelableIntent(activity, MsMitaTixActivity::class.java, dto)
                } else {
                    IntentUtil.createParcelableIntent(activity, MsCityActivity::class.java, dto)
                }
                // Both targets receive the same parameter; only the activity class differs.
                activity.startActivity(intent)
            }
            3 -> {
                // MelmeNiaConditionActivity
                val (dto, _) = data as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, MelmeNiaConditionActivity::class.java, dto)
                activity.startActivity(intent)
            }
            4 -> {
                // BuyCurrentLocationMapActivity
                val (dto, _) = data as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyCurrentLocationMapActivity::class.java, dto)
                activity.startActivity(intent)
            }
            5 -> {
                // MsRailwayMapActivity
                val (dto, _) = data as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, MsRailwayMapActivity::class.java, dto)
                activity.startActivity(intent)
            }
            6 -> {
                // MsKeywordActivity
                val (dto, _) = data as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, MsKeywordActivity::class.java, dto)
                activity.startActivity(intent)
            }
            else -> {
                // SearchTopPrefectureActivity
                val (dto, beaconFlowData) = data as TransitionData<*>
                // This fallback covers kind 7 and any other unmatched value, including negatives.
                val intent = IntentUtil.createParcelableIntent(activity, SearchTopPrefectureActivity::class.java, dto)
                // Only this branch writes the flow data into the intent. It must come before
                // startActivity, since changes to the intent after the start do not reach the
                // launched activity.
                BeaconFlowManager.putRewriteData(intent, beaconFlowData)
                activity.startActivity(intent)
            }
        }
    }
}
