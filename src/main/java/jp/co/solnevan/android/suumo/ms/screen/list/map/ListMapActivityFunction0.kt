/*
 * Maps an integer selector to one action on the map activity: 0, 1, 2, 5 and any other unlisted
 * value return a view from its binding, 3, 4 and 6 finish the activity, and 7 starts the master
 * update and returns Unit.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil

class ListMapActivityFunction0(
    val activity: MsPropertyListMapActivity,
    val selector: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.binding.toolbar
            1 -> activity.binding.menuView
            2 -> activity.binding.sortButtonView
            3 -> {
                activity.finish()
            }
            4 -> {
                activity.finish()
            }
            5 -> activity.binding.mapView
            6 -> {
                activity.finish()
            }
            7 -> {
                MasterUpdateUtil.startMasterUpdate(activity, null)
                Unit
            }
            else -> activity.binding.carouselView
        }
    }
}
