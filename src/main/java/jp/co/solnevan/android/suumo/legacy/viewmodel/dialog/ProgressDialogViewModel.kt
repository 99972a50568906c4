package jp.co.solnevan.android.suumo.legacy.viewmodel.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProgressDialogViewModel : ViewModel() {

    /**
     * Posted with Unit when the progress dialog is cancelled.
     */
    @JvmField
    val progressData = MutableLiveData<Unit?>()
}
