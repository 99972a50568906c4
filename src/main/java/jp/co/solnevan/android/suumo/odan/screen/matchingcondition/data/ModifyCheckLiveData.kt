/*
 * Extends MutableLiveData so that observers are notified only when a set value differs by equals
 * from the current one.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

import androidx.lifecycle.MutableLiveData

/**
 * 現在の値と異なる値がセットされた場合のみ更新する LiveData
 */
class ModifyCheckLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T) {
        // getValue() is null before the first set, so an initial null is dropped; mutating the
        // held object and setting the same instance again also counts as unchanged.
        if (value != getValue()) {
            super.setValue(value)
        }
    }
}
