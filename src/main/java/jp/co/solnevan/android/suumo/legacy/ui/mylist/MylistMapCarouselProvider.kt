/*
 * Supplies values to MylistMapCarouselView as a no-argument function, chosen by branch. Branch 0
 * calls onCarouselHidden and returns Unit, and branch 1 returns the activity-scoped
 * MylistMapCarouselViewModel built with viewModelFactory. Branch 2 removes the current mylist
 * item, and any other value removes it through the WithBeacon variant.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapCarouselViewModel

class MylistMapCarouselProvider(
    private val view: MylistMapCarouselView,
    private val branch: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (branch) {
        0 -> {
            view.listener.onCarouselHidden()
            Unit
        }
        1 -> ViewModelProvider(view.activity, view.viewModelFactory).get(MylistMapCarouselViewModel::class.java)
        2 -> MylistMapCarouselView.removeCurrentMylistItem(view)
        else -> MylistMapCarouselView.removeCurrentMylistItemWithBeacon(view)
    }
}
