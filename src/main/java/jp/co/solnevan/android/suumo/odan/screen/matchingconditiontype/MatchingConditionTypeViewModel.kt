/*
 * Specializes the shared matching-condition ViewModel for the property-type screen: setup reuses
 * the parent's setup and then sends a referrer beacon for PropertyType.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionUseCase
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto

/**
 * Constructor arguments are passed straight to the parent; this class adds no state.
 */
class MatchingConditionTypeViewModel(
    app: Application,
    mcuc: MatchingConditionUseCase,
    analytics: MatchingConditionAnalytics,
    config: RemoteConfig
) : MatchingConditionViewModel(app, mcuc, analytics, config) {

    /**
     * Always throws, so callers must use setup instead.
     */
    override fun initialize(activity: BaseActivity?, param: MatchingConditionParamDto?) = throw NullPointerException() //不要

    /**
     * Expects a non-null activity; dto may be null and is handed to the parent as given.
     */
    override fun setup(activity: BaseActivity, dto: MatchingConditionParamDto?) {
        super.setup(activity, dto)
        // Has to run after super.setup, which fills paramDto.
        MatchingConditionAnalytics.sendReferrerBeacon(analytics, MatchingConditionPageType.PropertyType, paramDto)
    }


}
