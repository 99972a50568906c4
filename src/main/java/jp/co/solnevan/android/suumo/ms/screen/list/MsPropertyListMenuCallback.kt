/*
 * Forwards one observed menu value to MsPropertyListActivity together with the menu view model,
 * and caseIndex, fixed at construction, picks the reaction. Boolean events only trigger their
 * action, since the value is cast but ignored. String events carry the sort key passed to
 * applySort. Cases 0 and 4, 2 and 3, and 1 and the else branch behave identically.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel

// Handles the list menu's observed events; caseIndex selects which event this instance reacts to.
class MsPropertyListMenuCallback(
    private val activity: MsPropertyListActivity,
    private val viewModel: MsPropertyListMenuViewModel,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        when (caseIndex) {
            0 -> {
                any as Boolean
                activity.showAddSuccessNotice(viewModel)
            }
            1 -> {
                // A null or non-String value makes this cast throw before applySort runs.
                val sort = any as String
                activity.applySort(viewModel, sort)
            }
            2 -> {
                any as Boolean
                activity.checkMasterUpdate(viewModel)
            }
            3 -> {
                any as Boolean
                activity.checkMasterUpdate(viewModel)
            }
            4 -> {
                any as Boolean
                activity.showAddSuccessNotice(viewModel)
            }
            else -> {
                val sort = any as String
                activity.applySort(viewModel, sort)
            }
        }
    }
}
