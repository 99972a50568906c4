/*
 * Returns one view from the menu's binding on each call, chosen by type: 0 to 3 pick fixed views,
 * and any other value, negative included, gives the list text view.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

internal class MenuViewSupplier(private val owner: MsPropertyListMapMenuView, private val type: Int) : () -> Any {
    override fun invoke() = when (type) {
        0 -> owner.binding.root
        1 -> owner.binding.conditionSaveLayout
        2 -> owner.binding.conditionSaveTextView
        3 -> owner.binding.showListLayout
        else -> owner.binding.showListTextView
    }
}
