/*
 * Handles a click on the carousel in one of two ways, chosen by type: 0 toggles the owner's bottom
 * sheet between expanded and collapsed, and any other value asks the owner's listener to close.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class CarouselClickListener(private val owner: MsPropertyListMapCarouselView, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> if (owner.bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                owner.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                owner.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> owner.listener.onClose()
        }
    }
}
