/*
 * Wraps a start-for-result launcher on the activity and routes every returned result to a
 * replaceable handler.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class MatchingPropertyConditionRouter(val activity: BaseActivity) {

    /**
     * Registered at construction, so the router must be built before the activity reaches STARTED.
     */
    val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        resultHandler(it)
    }

    var resultHandler: (ActivityResult) -> Unit = {
        // 初期化時
    }
}
