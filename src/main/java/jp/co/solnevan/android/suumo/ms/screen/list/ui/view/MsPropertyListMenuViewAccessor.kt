/*
 * Returns one view from the menu's binding on each invoke, chosen by viewType 0 to 5, with any
 * other value returning showMapTextView.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.view.View

class MsPropertyListMenuViewAccessor(private val view: MsPropertyListMenuView, private val viewType: Int) : Function0<View> {
    override fun invoke(): View = when (viewType) {
        0 -> view.binding.sortTabLayout
        1 -> view.binding.sortScrollView
        2 -> view.binding.sortRadioGroup
        3 -> view.binding.conditionSaveLayout
        4 -> view.binding.conditionSaveTextView
        5 -> view.binding.showMapLayout
        else -> view.binding.showMapTextView
    }
}
