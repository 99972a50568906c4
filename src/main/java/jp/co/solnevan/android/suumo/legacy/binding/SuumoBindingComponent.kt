/*
 * Gives data binding the SuumoBindingAdapterImpl its instance adapters need, making a new one on
 * every call.
 */
package jp.co.solnevan.android.suumo.legacy.binding

import androidx.databinding.DataBindingComponent

class SuumoBindingComponent : DataBindingComponent {

    override fun getSuumoBindingAdapterImpl(): SuumoBindingAdapterImpl = SuumoBindingAdapterImpl()

}
