package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel

// Handles the list menu's observed events; caseIndex selects which event this instance reacts to.
class MsPropertyListMenuCallback(
    private val activity: MsPropertyListActivity,
    private val viewModel: MsPropertyListMenuViewModel,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        val v = viewModel
        val a = activity
        // The caseIndex fixed at construction picks the branch. A payload of the wrong type throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                // The Boolean value is unused, but the cast still rejects other payload types.
                any as Boolean
                a.showAddSuccessNotice(v)
            }
            1 -> {
                val sort = any as String
                a.applySort(v, sort)
            }
            2 -> {
                any as Boolean
                a.checkMasterUpdate(v)
            }
            3 -> {
                any as Boolean
                a.checkMasterUpdate(v)
            }
            4 -> {
                any as Boolean
                a.showAddSuccessNotice(v)
            }
            else -> {
                // Any index outside 0..4 is treated as a sort change.
                val sort = any as String
                a.applySort(v, sort)
            }
        }
    }
}
