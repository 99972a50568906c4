/*
 * Applies a mylist on/off state across the detail screen: the photo slider adapter, the toolbar
 * menu icon, the favorite icon and, last, the view model's mylist event. A scale animation plays
 * only when the state turns on and animation was requested.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.view.View
import android.view.animation.AnimationUtils
import jp.co.solnevan.android.suumo.R

internal class MylistToggleBinder(
    private val activity: RentPropertyDetailActivity
) : (RentPropertyDetailActivity.MylistToggleVariable) -> Unit {
    override fun invoke(toggleMylist: RentPropertyDetailActivity.MylistToggleVariable) {
        val isOn = toggleMylist.isMylist

        activity.photoSlideView?.run {
            val adapter = pagerAdapter
            // The slider is updated only when it has an adapter and mylist is enabled on it;
            // refresh is called after the flag is set.
            if (adapter != null && isMylistEnabled) {
                adapter.mylisted = isOn
                adapter.refresh()
            }
        }

        val menuItem = activity.binding.toolbar.menu.findItem(R.id.menu_common_detail_mylist)
        val menuIcon = if (isOn) {
            R.drawable.btn_common_mylist_selected
        } else {
            R.drawable.ic_common_menu_mylist_normal
        }
        menuItem.setIcon(menuIcon)

        // Turning the state off never animates, even when withAnimation is true.
        if (isOn && toggleMylist.withAnimation) {
            val actionView = activity.findViewById<View>(R.id.menu_common_detail_mylist)
            actionView.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.common_list_mylist_scale
                )
            )
        }

        activity.binding.favoriteIcon.setImageResource(if (isOn) R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue)

        // The event is set only when the view model holds a property, because the mapper needs its
        // basic data; with no property, no event is sent.
        activity.viewModel.run {
            property?.let {
                mylistEvent.setValue(mylistEventMapper.map(isOn, it.basic))
            }
        }
    }
}
