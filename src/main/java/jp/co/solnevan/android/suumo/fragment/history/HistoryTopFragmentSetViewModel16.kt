/*
 * Forwards each emitted TransitionData unchanged to the fragment's openRalvoVel, with no logic of
 * its own.
 */
package jp.co.solnevan.android.suumo.fragment.history

import w8.TransitionData

internal class HistoryTopFragmentSetViewModel16(private val fragment: HistoryTopFragment) : Function1<TransitionData, Unit> {
    override fun invoke(transitionData: TransitionData) {
        fragment.openRalvoVel(transitionData)
    }
}
