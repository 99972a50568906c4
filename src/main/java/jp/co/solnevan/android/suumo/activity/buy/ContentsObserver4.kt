/*
 * Animates or directly toggles the activity's footer, choosing a branch from the emitted value and
 * whether the footer is shown now.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class ContentsObserver4(private val activity: MsPropertyListActivity) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // False while the footer is hidden plays the show animation.
        if (!it && !activity.binding.footer.isShown) {
            activity.binding.footer.startAnimation(activity.footerShowAnim)
            activity.binding.setFooterVisible(false)
        } else if (it && activity.binding.footer.isShown) {
            activity.binding.footer.startAnimation(activity.footerHideAnim)
        } else {
            activity.binding.setFooterVisible(it)
        }
    }
}
