/*
 * Shows each message it receives as a toast through SuumoViewUtil, using the activity as context.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

internal class MessageShower(
    private val activity: RentPropertyDetailActivity,
) : (String) -> Unit {
    override fun invoke(message: String) {
        SuumoViewUtil.showToast(activity, 0, message)
    }
}
