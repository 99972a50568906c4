/*
 * Shows or hides the footer according to the observed Boolean, which reports a nearby shop, and
 * animates only when the footer's shown state must change.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListFooterVisibilityObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val hasNearbyShop = it as Boolean
        // When the shown state already matches the request, the else branch sets the footer flag
        // to the observed value without animating.
        when {
            // No nearby shop and footer hidden: play the show animation and clear the footer flag.
            !hasNearbyShop && !activity.binding.footerView.isShown -> {
                activity.binding.footerView.startAnimation(activity.footerShowAnim)
                activity.binding.setFooterFlag(false)
            }
            // This branch starts the hide animation and sets no flag.
            hasNearbyShop && activity.binding.footerView.isShown -> {
                //隠す
                activity.binding.footerView.startAnimation(activity.footerHideAnim)
            }
            else -> { activity.binding.setFooterFlag(hasNearbyShop) }
        }
    }
}
