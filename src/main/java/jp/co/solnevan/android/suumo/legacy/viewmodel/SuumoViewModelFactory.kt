/*
 * Creates each requested ViewModel by calling get() on the provider mapped to its exact class in
 * the injected map.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.common.collect.ImmutableMap

import javax.inject.Provider

open class SuumoViewModelFactory(
        private val mMap: ImmutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    final override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An unregistered class throws instead of falling back to another provider.
        val provider = mMap[modelClass] ?: throw Exception("ViewModel Not Found")
        @Suppress("unchecked_cast")
        return provider.get() as T
    }
}
