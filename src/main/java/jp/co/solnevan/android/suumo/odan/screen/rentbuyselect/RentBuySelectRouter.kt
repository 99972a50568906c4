package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.a_2
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class RentBuySelectRouter(val activity: BaseActivity) {


    /**
     * This is registered at construction, so a router must be built while its activity is still
     * being created.
     */
    val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        a_2(this, 19)
    )

}
