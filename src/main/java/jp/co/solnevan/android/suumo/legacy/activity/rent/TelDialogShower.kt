/*
 * Shows a phone dialog built from the wrapper's phone info and uses the wrapper's tag as the
 * fragment tag, so the caller chooses the tag for each dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil

internal class TelDialogShower(
    private val activity: RentPropertyDetailActivity,
) : (RentTelDialogFragment.TelInfoX) -> Unit {
    override fun invoke(telInfoX: RentTelDialogFragment.TelInfoX) {
        DialogUtil.showDialog(
            activity.supportFragmentManager,
            RentTelDialogFragment.newInstance(telInfoX.telInfo),
            telInfoX.tag
        )
    }
}
