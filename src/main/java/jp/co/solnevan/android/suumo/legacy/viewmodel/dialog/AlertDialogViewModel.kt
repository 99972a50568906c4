package jp.co.solnevan.android.suumo.legacy.viewmodel.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries an alert dialog's button and cancel events; each post is a Unit event.
 */
class AlertDialogViewModel : ViewModel() {

    @JvmField
    val titleData = MutableLiveData<Unit?>()

    @JvmField
    val messageData = MutableLiveData<Unit?>()

    @JvmField
    val positiveButtonData = MutableLiveData<Unit?>()

    @JvmField
    val negativeButtonData = MutableLiveData<Unit?>()

    @JvmField
    val neutralButtonData = MutableLiveData<Unit?>()
}
