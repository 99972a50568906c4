/*
 * Opens the dialer for the given phone number string through a dial intent built by IntentUtil.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate48(
    private val activity: RentPropertyDetailActivity
) : Function1<String, Unit> {
    override fun invoke(tel: String) {
        activity.startActivity(IntentUtil.createDialIntent(tel))
    }
}
