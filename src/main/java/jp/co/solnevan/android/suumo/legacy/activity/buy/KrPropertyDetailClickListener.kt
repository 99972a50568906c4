/*
 * Forwards every click, whichever view fired it, to onButtonTagClicked with the fixed propertyId
 * and null.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.View

class KrPropertyDetailClickListener(
    val activity: KrPropertyDetailActivity,
    val propertyId: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.viewModel.onButtonTagClicked(propertyId, null)
    }
}
