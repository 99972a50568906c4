/*
 * Adapts one function object to many observers of MsInputQuestionOneAnswerFormView. The integer
 * kind, fixed at construction, decides how the untyped argument is cast and where it goes. Kinds
 * 0, 8 to 12 and 14 push the value into a binding variable. Kinds 1 to 3, 5, 6 and 13 hand it to
 * helper functions on MsInputQuestionOneAnswerFormView, and 4 and 7 forward to the view's
 * listener. Any kind outside 0 to 14 is treated as the name variable.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view

import jp.co.solnevan.android.suumo.legacy.util.Event

// Dispatches the form view's observer callbacks selected by kind.
class FormViewCallback(
    val view: MsInputQuestionOneAnswerFormView,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 with as, so a value of the wrong type, or null, throws rather than
     * being ignored. The result is Unit or whatever the helper returns. For example,
     * FormViewCallback(view, 4) invoked with true calls
     * listener.onIsSendForMailPermissionChanged(true).
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                view.binding.setAddressVariable(p1 as MsInputQuestionOneAnswerFormView.AddressVariable)
                Unit
            }
            1 -> MsInputQuestionOneAnswerFormView.onPrefectureListChanged(view, p1 as Pair<*, *>)
            2 -> MsInputQuestionOneAnswerFormView.updateCityList(view, p1 as Pair<*, *>)
            3 -> MsInputQuestionOneAnswerFormView.onZipSearchResult(view, p1 as Pair<*, *>)
            4 -> {
                view.listener.onIsSendForMailPermissionChanged(p1 as Boolean)
                Unit
            }
            5 -> MsInputQuestionOneAnswerFormView.clearSurveyRoomSelection(view, p1 as Unit)
            6 -> MsInputQuestionOneAnswerFormView.onIsSendHintEvent(view, p1 as Event<*>)
            7 -> {
                val event = p1 as Event<*>
                // The listener fires only when the event's content is true, so an event holding
                // false is dropped.
                if (event.content as Boolean) {
                    view.listener.onEventReceived()
                }
                Unit
            }
            8 -> {
                view.binding.setRubyVariable(p1 as MsInputQuestionOneAnswerFormView.RubyVariable)
                Unit
            }
            9 -> {
                view.binding.setMailVariable(p1 as MsInputQuestionOneAnswerFormView.MailVariable)
                Unit
            }
            10 -> {
                view.binding.setTelVariable(p1 as MsInputQuestionOneAnswerFormView.TelVariable)
                Unit
            }
            11 -> {
                view.binding.setMailPermissionVariable(p1 as MsInputQuestionOneAnswerFormView.MailPermissionVariable)
                Unit
            }
            12 -> {
                view.binding.setBudgetVariable(p1 as MsInputQuestionOneAnswerFormView.BudgetVariable)
                Unit
            }
            13 -> MsInputQuestionOneAnswerFormView.onRoomLayoutsVariableChanged(view, p1 as MsInputQuestionOneAnswerFormView.RoomLayoutsVariable)
            14 -> {
                view.binding.setBuildingAreaVariable(p1 as MsInputQuestionOneAnswerFormView.BuildingAreaVariable)
                Unit
            }
            else -> {
                view.binding.setNameVariable(p1 as MsInputQuestionOneAnswerFormView.NameVariable)
                Unit
            }
        }
    }
}
