/*
 * Runs an inspection-menu action for a tapped index: the label at that index in inspectionItems is
 * matched against two fixed strings. It chooses between clearing saved inquiry history and passing
 * true to inspectionHidden.l.
 */
package jp.co.solnevan.android.suumo.fragment.history

import settings.SettingsEditorBuilder
import jp.co.solnevan.android.suumo.viewmodel.inquiryhistory.InquiryHistoryViewModel
import store.SearchSettingsStore

internal class InquiryHistoryFragmentSetViewModel1_11_1 constructor(
    private val fragment: InquiryHistoryFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val model = fragment.viewModel
        // An out-of-range index throws, and a label matching neither string does nothing.
        when (model.inspectionItems[p1]) {
            "\u5168\u4ef6\u524a\u9664" -> {
                // Clear the stored history and show an empty list
                val storage = model.historyStorage
                val editor = SettingsEditorBuilder(storage.context).build()
                editor.inquiryHistory = null
                editor.inquiryHistoryDetail = null
                // Both history fields are nulled on one editor before this single save, so they
                // are written together.
                SearchSettingsStore.save(editor)
                model.viewState.j(InquiryHistoryViewModel.ViewState.Success(emptyList()))
            }
            "\u691c\u54c1\u30e1\u30cb\u30e5\u30fc\u3092\u6d88\u3059" -> {
                model.inspectionHidden.l(true)
            }
        }
    }
}
