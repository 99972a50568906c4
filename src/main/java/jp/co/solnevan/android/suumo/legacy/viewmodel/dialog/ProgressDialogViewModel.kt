package jp.co.solnevan.android.suumo.legacy.viewmodel.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProgressDialogViewModel : ViewModel() {

    /**
     * Nullable, so observers must handle null as well as true and false.
     */
    val progressData = MutableLiveData<Boolean?>()
}
