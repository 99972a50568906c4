/*
 * Registers an activity-result launcher on the given activity when the router is built, passing
 * this router to the result callback. It also holds a replaceable resultHandler, which defaults to
 * doing nothing.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class MatchingPropertyListRouter(
    val activity: BaseActivity
) {
    /**
     * registerForActivityResult runs during construction, so the router must be created before the
     * activity reaches the started state.
     */
    val activityResultLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MatchingPropertyListRouterResultCallback(
                this
            )
        )

    var resultHandler: ((ActivityResult) -> Unit) =
        {}
}
