package galvaTo

import android.view.View
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature.MsBuildingFeatureActivity

// kind 0 returns the action layout, any other value the footer layout
class BuildingFeatureViewGetter(
    @JvmField val activity: MsBuildingFeatureActivity,
    @JvmField val kind: Int,
) : Function0<View> {

    /**
     * The binding is read on each call, not when this object is created.
     */
    override fun invoke(): View {
        return when (kind) {
            0 -> activity.binding.actionView
            else -> activity.binding.footerView
        }
    }
}
