/*
 * Routes one focus-change callback to one of four behaviours picked by kind, casting target and
 * payload to the types that kind expects. Kind 0 forwards the event to a wrapped listener and then
 * updates a TextInputLayout hint. Kinds 1 and 2 notify a destination view's ActionListener and
 * toggle its clear icon. Any other kind shows or dismisses a form view's mail suggestion popup.
 * The casts run on each focus change, so a mismatched argument fails only then, not at
 * construction.
 */
package app.input

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView

/**
 * @param kind 機能種別
 *      0 : 入力欄のフローティングラベル
 *      1 : MelmeNiaConditionDestinationView
 *      2 : LanteRiaTimeDestinationView
 *      その他 : MsInputQuestionOneAnswerFormView
 * @param target 0 : 委譲先のリスナー、1 : MelmeNiaConditionDestinationView.ActionListener、
 *      2 : LanteRiaTimeDestinationView.ActionListener、その他 : MsInputQuestionOneAnswerFormView
 * @param payload 0 : Triple(入力欄、TextInputLayout、ラベルの文字列)、1 : MelmeNiaConditionDestinationView、
 *      2 : LanteRiaTimeDestinationView、その他 : メール入力欄のバインディング
 */
class MultiFocusListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            // 入力欄のフローティングラベル
            0 -> {
                (target as View.OnFocusChangeListener).onFocusChange(v, hasFocus)
                // The label element is untyped: it is interpolated in one branch and cast to
                // CharSequence? in the other, so it must be a CharSequence or null for the empty,
                // unfocused case.
                val (inputView, inputLayoutView, labelName) =
                    payload as Triple<EditText, TextInputLayout, *>
                // isEmpty() == false holds only for non-null, non-empty text, so a null Editable
                // is treated as empty and the plain label comes back on blur.
                if (hasFocus || inputView.text?.isEmpty() == false) {
                    inputLayoutView.hint = "$labelName "
                } else {
                    inputLayoutView.hint = labelName as CharSequence?
                }
            }
            // MelmeNiaConditionDestinationView
            1 -> {
                val commuteDestinationView = payload as MelmeNiaConditionDestinationView
                // The listener always receives this view's station field rather than v.
                val inputEditText = commuteDestinationView.binding.inputStationEditText
                (target as MelmeNiaConditionDestinationView.ActionListener).onFocusChanged(inputEditText, hasFocus)
                commuteDestinationView.binding.inputStationClearImageView.visibility =
                    if (hasFocus) View.VISIBLE else View.GONE
            }
            // LanteRiaTimeDestinationView
            2 -> {
                val lanteRiaTimeDestinationView = payload as LanteRiaTimeDestinationView
                val inputEditText = lanteRiaTimeDestinationView.binding.inputStationEditText
                (target as LanteRiaTimeDestinationView.ActionListener)
                    .onEditTextFocusChanged(inputEditText, hasFocus)
                lanteRiaTimeDestinationView.binding.inputStationClearIcon.visibility =
                    if (hasFocus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            // MsInputQuestionOneAnswerFormView のメール入力欄
            else -> {
                val view = target as MsInputQuestionOneAnswerFormView
                if (hasFocus) {
                    // Posting runs showSuggestions later on the UI thread, after the current focus
                    // dispatch finishes.
                    v.post {
                        view.mailSuggestPopup?.showSuggestions(
                            (payload as UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding).mailEditText
                        )
                    }
                } else {
                    // A null mailSuggestPopup makes both branches do nothing.
                    view.mailSuggestPopup?.dismiss()
                }
            }
        }
    }
}
