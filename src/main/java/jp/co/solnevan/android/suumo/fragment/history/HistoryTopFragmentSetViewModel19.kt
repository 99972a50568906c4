/*
 * Maps an observed Boolean onto the fragment's loading indicator, calling showLoading on true and
 * hideLoading on false.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal class HistoryTopFragmentSetViewModel19(private val fragment: HistoryTopFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.showLoading()
        } else {
            fragment.hideLoading()
        }
    }
}
