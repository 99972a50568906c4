/*
 * Serves as a no-argument button action for the edit confirmation dialog: according to the kind
 * fixed at construction, it passes the property-type page to either the view model's onCancelYes
 * or its onCancelNo.
 */
package miravo

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity

// kind 0: dialog confirmed, any other value: dialog declined
class MatchingConditionTypeAction(
    private val activity: MatchingConditionTypeActivity,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.viewModel.onCancelYes(MatchingConditionPageType.PropertyType)
            }
            else -> {
                activity.viewModel.onCancelNo(MatchingConditionPageType.PropertyType)
            }
        }
    }
}
