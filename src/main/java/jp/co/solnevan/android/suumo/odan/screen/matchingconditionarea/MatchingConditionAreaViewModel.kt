/*
 * Adds no members to MatchingConditionViewModel. The separate class gives ViewModelProvider a
 * distinct key for the area screen, and it takes the same four constructor dependencies.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionUseCase
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel

class MatchingConditionAreaViewModel(application: Application, mcuc: MatchingConditionUseCase, analytics: MatchingConditionAnalytics, config: RemoteConfig) : MatchingConditionViewModel(
    application,
    mcuc,
    analytics,
    config
) {

}
