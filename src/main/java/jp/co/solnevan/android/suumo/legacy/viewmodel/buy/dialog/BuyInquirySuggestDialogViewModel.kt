/*
 * Holds three LiveData channels through which a dialog passes its inquiry, phone and close choices
 * to its observers.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jp.co.solnevan.android.suumo.legacy.util.Event

class BuyInquirySuggestDialogViewModel : ViewModel() {
    val inquiryEvent = MutableLiveData<Event<Unit>>()
    val telEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
}
