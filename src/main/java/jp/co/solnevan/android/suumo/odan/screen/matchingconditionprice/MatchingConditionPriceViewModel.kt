/*
 * Specializes MatchingConditionViewModel for the AskingPrice page. setup runs the base setup and
 * then sends a referrer beacon naming that page. Each constructor argument goes unchanged to the
 * base class, with config passed as remoteConfig.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionUseCase
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto

class MatchingConditionPriceViewModel(
    application: Application,
    useCase: MatchingConditionUseCase,
    analytics: MatchingConditionAnalytics,
    config: RemoteConfig
): MatchingConditionViewModel(
    application = application,
    useCase = useCase,
    analytics = analytics,
    remoteConfig = config
) {

    override fun initialize(activity: BaseActivity?, savedInstanceState: MatchingConditionParamDto?) {
        TODO("Not yet implemented")
    }

    override fun setup(activity: BaseActivity, paramDto: MatchingConditionParamDto?) {
        super.setup(activity, paramDto)
        // Uses the inherited paramDto property, not the argument; calling it after super.setup
        // means it sees any value the base setup stored, including when the argument is null.
        analytics.sendReferrerBeacon(
            currentPage = MatchingConditionPageType.AskingPrice,
            paramDto = this.paramDto
        )
    }
}
