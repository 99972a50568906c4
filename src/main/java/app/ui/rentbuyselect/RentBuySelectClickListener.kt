/*
 * Handles taps on the rent, buy and skip choices of the rent/buy selection screen, chosen by the
 * action number. Each branch first sends a tap beacon named for its choice through the view
 * model's analytics. It then sets skip_welcome_flg to true and navigates through the view model's
 * router. Rent also stores 1 under onboarding_property_type and opens AcceptPermissionActivity.
 * Buy launches MatchingConditionActivity through the router's launcher with a first-response dto
 * and leaves this screen open. Skip opens the permission screen or KrPersonalizeTopActivity,
 * depending on new_install_user_flg.
 */
package app.ui.rentbuyselect

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectAnalytics
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity

// action: 0 = rent, 1 = buy, anything else = skip
internal class RentBuySelectClickListener(
    private val activity: RentBuySelectActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val model = activity.viewModel
                val analytics = model.analytics
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapRent", BeaconData(RentBuySelectAnalytics::class.java))
                val context = model.useCase.context
                // Only the rent branch writes onboarding_property_type. Buy and skip leave any
                // stored value as it is.
                PreferenceUtil.putInt(context, 1, "onboarding_property_type")
                PreferenceUtil.putBoolean(context, "skip_welcome_flg", true)
                val routerActivity = model.router.activity
                routerActivity.startActivity(Intent(routerActivity, AcceptPermissionActivity::class.java))
                // Finishing after startActivity takes this screen off the back stack, so Back from
                // the permission screen does not return here.
                activity.finish()
            }
            1 -> {
                val model = activity.viewModel
                val analytics = model.analytics
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapBuy", BeaconData(RentBuySelectAnalytics::class.java))
                PreferenceUtil.putBoolean(model.useCase.context, "skip_welcome_flg", true)
                val router = model.router
                val dto = MatchingConditionParamDto(
                    MatchingConditionParamDto.AnswerStatus.FirstResponse,
                    MatchingConditionParamDto.FromScreenName.RentBuy,
                )
                // The !! throws NullPointerException if createParcelableIntent returns null.
                val intent = IntentUtil.createParcelableIntent(router.activity, MatchingConditionActivity::class.java, dto)!!
                // Going through the router's launcher instead of startActivity delivers the result
                // to that launcher's callback, and this branch does not finish the screen.
                router.launcher.launch(intent)
            }
            else -> {
                val model = activity.viewModel
                val analytics = model.analytics
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapSkip", BeaconData(RentBuySelectAnalytics::class.java))
                val useCase = model.useCase
                PreferenceUtil.putBoolean(useCase.context, "skip_welcome_flg", true)
                // New installs still have to go through the permission screen
                if (PreferenceUtil.getBoolean(useCase.context, "new_install_user_flg", false)) {
                    val routerActivity = model.router.activity
                    routerActivity.startActivity(Intent(routerActivity, AcceptPermissionActivity::class.java))
                } else {
                    val routerActivity = model.router.activity
                    routerActivity.startActivity(Intent(routerActivity, KrPersonalizeTopActivity::class.java))
                }
                // This finishes the router's activity after either destination has been started.
                model.router.activity.finish()
            }
        }
    }
}
