/*
 * Registers a result launcher when it is constructed, so it must be built before the activity
 * starts. When a launched activity ends with RESULT_OK, the host activity finishes, and any other
 * result code leaves it open.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class RentBuySelectRouter(val activity: BaseActivity) {


    val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }

}
