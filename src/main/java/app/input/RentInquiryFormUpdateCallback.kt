/*
 * Applies a value emitted for one part of the rent inquiry form to RentInquiryFormView, as a
 * one-argument function whose kind picks the part. Kinds 0 to 4 cast the value to a form data type
 * and push it into the binding, and kind 0 also restores the spinner selection. Kinds 5 and 6 copy
 * validity and remaining-step values into the view's LiveData. Any other kind shows or hides the
 * mail domain suggestion popup. The value is cast unchecked, so each instance must only receive
 * values of the type its kind expects.
 */
package app.input

import android.graphics.Rect
import android.view.View
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView
import calvizo.core.util.DisplayUtil

class RentInquiryFormUpdateCallback(
    private val view: RentInquiryFormView,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (this.kind) {
            0 -> {
                val contentVariable = v as RentInquiryFormView.ContentVariable
                view.binding.setContentVariable(contentVariable)
                view.setSpinnerSelected(contentVariable.spinnerSelected)
            }
            1 -> {
                val nameVariable = v as RentInquiryFormView.NameVariable
                view.binding.setNameVariable(nameVariable)
            }
            2 -> {
                val mailVariable = v as RentInquiryFormView.MailVariable
                view.binding.setMailVariable(mailVariable)
            }
            3 -> {
                val telVariable = v as RentInquiryFormView.TelVariable
                view.binding.setTelVariable(telVariable)
            }
            4 -> {
                val otherVariable = v as RentInquiryFormView.OtherVariable
                view.binding.setOtherVariable(otherVariable)
            }
            5 -> {
                val isValid = v as Boolean?
                view.requiredNameInputValidLive.value = isValid
            }
            6 -> {
                val requiredItem = v as Int?
                view.requiredInputValidLive.value = requiredItem?.let { it == 0 } ?: false
                view.remainderStepLive.value = requiredItem
            }
            // サジェスト(MailSuggest)
            else -> {
                // True dismisses the popup; false asks for it to be shown, subject to the checks
                // below.
                val isFinish = v as Boolean
                val binding = view.binding.visibilityVariable
                // A missing visibilityVariable does not block suggestions; only an explicit
                // isMailSuggestDisabled flag does.
                if (binding == null || !binding.isMailSuggestDisabled) {
                    if (isFinish) {
                        view.mailDomainSuggestPopupWindow.dismiss()
                    } else {
                        val mailDomainEditText = view.binding.mailEditText
                        val area = IntArray(2)
                        mailDomainEditText.getLocationInWindow(area)
                        // 配置済み（座標のどちらかが 0 以外）のときだけ表示する
                        if (area.any { it != 0 }) {
                            val windowRect = Rect()
                            mailDomainEditText.getWindowVisibleDisplayFrame(windowRect)
                            // The field's window y must lie between the visible frame's top and
                            // bottom inclusive, and the form view must be VISIBLE; x is not
                            // checked.
                            if (windowRect.top <= area[1] && area[1] <= windowRect.bottom && view.visibility == View.VISIBLE) {
                                val popupWindow = view.mailDomainSuggestPopupWindow
                                val parentView = view.binding.mailEditText
                                // Relative to the field: at density 3 with width=1000, the result is
                                // 1000 - 822 = 178 px. The y offset of -44dp (-132 px) moves the popup
                                // up from the field's bottom edge.
                                val offsetX = parentView.width - DisplayUtil.dpToPx(
                                    274,
                                    popupWindow.activity
                                )
                                val offsetY =
                                    -DisplayUtil.dpToPx(44, popupWindow.activity)
                                popupWindow.showAsDropDown(parentView, offsetX, offsetY)
                            }
                        }
                    }
                }
            }
        }
    }
}
