/*
 * Returns a view from the price mail permission binding: headerView for mode 0, webView for every
 * other mode.
 */
package resultState

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity

class PriceMailBindingGetter(private val activity: MsPriceMailPermissionActivity, private val mode: Int) : (() -> Any?) {
    override fun invoke(): Any? = when (mode) {
        0 -> activity.binding.headerView
        else -> activity.binding.webView
    }
}
