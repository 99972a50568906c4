/*
 * Looks up the emitted sort value in CodeTables.SORT_OPTIONS and, when an entry exists, shows its
 * label in the header; unknown values leave the label unchanged.
 */
package jp.co.solnevan.android.suumo.fragment.history

import m6.CodeTables

internal class HistoryTopFragmentSetViewModel13(private val fragment: HistoryTopFragment) : Function1<String, Unit> {
    override fun invoke(sortValue: String) {
        CodeTables.SORT_OPTIONS[sortValue].let {if (it != null) fragment.headerBinding.sortLabel = it.label}
    }
}
