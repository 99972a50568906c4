/*
 * Holds two fixed values: whether the property is in the mylist, and whether to show that state
 * with animation.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

data class MylistToggleVariable(
        val isMylist: Boolean,
        val withAnimation: Boolean
)
