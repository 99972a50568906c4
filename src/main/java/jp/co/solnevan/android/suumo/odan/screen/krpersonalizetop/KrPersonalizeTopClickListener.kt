/*
 * Chooses a click action by the type given at construction. Two branches send a tap beacon through
 * the view model's analytics and start another screen from the router's activity. The third stores
 * a preference flag and has the view model rebuild its cassette list. Each intent that is launched
 * first gets a new BeaconFlowData from BeaconFlowManager.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity

/**
 * type 0: conditions appeal, 1: close the house registration appeal banner, otherwise: conditions detail.
 */
class KrPersonalizeTopClickListener(
    private val activity: KrPersonalizeTopActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The type is fixed for each listener, so one instance always takes the same branch.
        when (type) {
            0 -> {
                val model = activity.viewModel
                val analytics = model.analytics
                val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapConditionsAppeal", data)
                val router = model.router
                // The dto tells the matching-condition screen that its answers are still
                // unanswered and that it was opened from KrPersonalize.
                val dto = MatchingConditionParamDto(
                    MatchingConditionParamDto.AnswerStatus.Unanswered,
                    MatchingConditionParamDto.FromScreenName.KrPersonalize
                )
                val baseActivity: BaseActivity = router.activity
                val intent = IntentUtil.createParcelableIntent(baseActivity, MatchingConditionActivity::class.java, dto)
                // The flow data is put on the intent before startActivity so that it is sent with
                // the launch.
                BeaconFlowManager.putFlowData(intent, BeaconFlowData())
                baseActivity.startActivity(intent)
            }
            1 -> {
                val model = activity.viewModel
                // Storing true marks the banner as closed; the cassettes are rebuilt after the write
                // so the header no longer holds the appeal.
                PreferenceUtil.putBoolean(model.useCase.context, "house_registration_appeal_banner", true)
                model.insertCassetteList2()
            }
            else -> {
                val model = activity.viewModel
                val analytics = model.analytics
                val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapConditionsDetail", data)
                val router = model.router
                val baseActivity: BaseActivity = router.activity
                val intent = Intent(baseActivity, SelnoLioActivity::class.java)
                BeaconFlowManager.putFlowData(intent, BeaconFlowData())
                baseActivity.startActivity(intent)
            }
        }
    }
}
