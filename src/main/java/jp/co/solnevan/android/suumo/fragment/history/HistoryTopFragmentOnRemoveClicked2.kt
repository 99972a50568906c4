/*
 * A stateless singleton no-argument callback; calling invoke has no effect and returns Unit.
 */
package jp.co.solnevan.android.suumo.fragment.history

internal object HistoryTopFragmentOnRemoveClicked2 : Function0<Unit> {
    override fun invoke() {

    }
}
