/*
 * Lets screen logic close the matching-condition screen by finishing its activity.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class MatchingConditionRouter constructor(val activity: BaseActivity) {
    fun finishScreen() {
        activity.finish()
    }
}
