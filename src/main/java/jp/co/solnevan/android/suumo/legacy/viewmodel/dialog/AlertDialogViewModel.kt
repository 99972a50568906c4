package jp.co.solnevan.android.suumo.legacy.viewmodel.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the texts for an alert dialog; each field may be null.
 */
class AlertDialogViewModel : ViewModel() {

    val titleData = MutableLiveData<String?>()

    /**
     * CharSequence rather than String, so styled or spanned text can be shown.
     */
    val messageData = MutableLiveData<CharSequence?>()

    val positiveButtonData = MutableLiveData<String?>()

    val negativeButtonData = MutableLiveData<String?>()
}
