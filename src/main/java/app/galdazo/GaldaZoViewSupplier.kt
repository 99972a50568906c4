/*
 * Hands back a view from MsGaldaZoActivity's binding, reading binding at each invoke rather than
 * at construction.
 */
package app.galdazo

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.MsGaldaZoActivity

/**
 * MsGaldaZoActivity の binding から View を遅延解決する
 */
class GaldaZoViewSupplier(
    private val activity: MsGaldaZoActivity,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        // Id 0 yields actionLayout, and any other id yields footerLayout.
        return when (id) {
            0 -> activity.binding.actionLayout
            else -> activity.binding.footerLayout
        }
    }

}
