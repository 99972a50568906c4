/*
 * Maps focus changes on rent inquiry form fields to formViewModel calls chosen by kind. Every kind
 * reports the field id on focus gain. Kinds 0 and 2 then scroll to the field. Kind 1 clears mail
 * validity on focus and sets it on blur. The remaining kind raises the other field's maxLines
 * before reporting and scrolling.
 */
package app.input

import android.view.View
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView

class RentInquiryFormFocusListener(
    private val view: RentInquiryFormView,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, isFocus: Boolean) {
        when (kind) {
            0 -> if (isFocus) {
                view.formViewModel?.onFocusChanged(v.id)
                view.scrollToView(v)
            }
            1 -> if (isFocus) {
                view.formViewModel?.onFocusChanged(v.id)
                view.formViewModel?.updateMailValidity(false)
            } else {
                view.formViewModel?.updateMailValidity(true)
            }
            2 -> if (isFocus) {
                view.formViewModel?.onFocusChanged(v.id)
                view.scrollToView(v)
            }
            else -> if (isFocus) {
                view.formViewModel?.let {
                    // 現在の値を書き換えてから再通知する
                    val otherVariable = it.otherVariableLiveData.value as RentInquiryFormView.OtherVariable?
                    otherVariable?.apply {
                        maxLines = 7
                    }
                    // Reassigning the mutated object makes LiveData notify its observers, which an
                    // in-place change alone would not do.
                    it.otherVariableLiveData.value = otherVariable
                }
                view.formViewModel?.onFocusChanged(v.id)
                view.scrollToView(v)
            }
        }
    }
}
