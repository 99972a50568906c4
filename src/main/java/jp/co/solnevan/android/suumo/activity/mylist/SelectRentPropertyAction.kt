/*
 * Selects a rent property through the view model with a null argument and, only once the map has
 * loaded, updates it with the result.
 */
package jp.co.solnevan.android.suumo.activity.mylist

/**
 * select rent property.
 */
internal class SelectRentPropertyAction(private val activity: MylistActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.selectRentProperty(null).let {
            if (activity.mapLoaded) activity.binding.map.update(it)
        }
    }
}
