/*
 * A MutableLiveData whose setValue ignores a value equal to the current one, so observers are not
 * notified again for an unchanged value.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.data

import androidx.lifecycle.MutableLiveData

class ModifyCheckLiveData<T> : MutableLiveData<T>() {
  override fun setValue(newValue: T) {
    if (value == newValue) return
    super.setValue(newValue)
  }
}
