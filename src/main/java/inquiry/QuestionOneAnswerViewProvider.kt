/*
 * Maps a fixed integer mode to one view from the fragment's binding, reading the binding only when
 * the provider is invoked, not when it is built.
 */
package inquiry

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment

// returns one of the fragment's binding views, chosen by mode
class QuestionOneAnswerViewProvider(val target: MsInputQuestionOneAnswerFragment, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        // Modes 0 through 9 each name one view; any other value, such as 10 or -1, falls through
        // to requestInputFormView.
        return when (mode) {
            0 -> target.binding.scrollView
            1 -> target.binding.mailInputFormView
            2 -> target.binding.telInputFormView
            3 -> target.binding.localNoticeInfo
            4 -> target.binding.underConfirmButton
            5 -> target.binding.nameInputFormView
            6 -> target.binding.kanaInputFormView
            7 -> target.binding.addressInputFormView
            8 -> target.binding.ageInputFormView
            9 -> target.binding.questionInputFormView
            else -> target.binding.requestInputFormView
        }
    }
}
