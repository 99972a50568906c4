/*
 * A View.OnKeyListener whose behaviour is chosen by the action number given at construction, so
 * one class serves three screens. Actions 0 and 1 call a button handler on their target when Enter
 * is released. Any other action hides the keyboard and reports the edit as finished when DPAD_DOWN
 * is released. Every branch returns false, so the key is never consumed and the view's default
 * handling still runs.
 */
package app.melmenia.click

import android.view.KeyEvent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment.MsKeywordSearchFragment
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView

/**
 * target must match action: 0 is an MelmeNiaConditionDestinationView.ActionListener, 1 is a
 * LanteRiaTimeDestinationView.ActionListener, and anything else is an MsKeywordSearchFragment.
 */
internal class SearchKeyListener(
    private val target: Any,
    private val action: Int,
) : View.OnKeyListener {

    /**
     * For actions 0 and 1 the target is cast only when a released Enter arrives, but for any other
     * action it is cast on every key event, so a mismatched target throws ClassCastException then.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean =
        when (action) {
            0 -> {
                // Checking ACTION_UP makes one key press fire once instead of on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    (target as MelmeNiaConditionDestinationView.ActionListener).onBackPressed()
                }
                // Returning false lets Enter still reach the view's own handling after the
                // callback.
                false
            }
            1 -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    (target as LanteRiaTimeDestinationView.ActionListener).onSecondButtonClick()
                }
                false
            }
            else -> {
                val fragment = target as MsKeywordSearchFragment
                // Ignored while the IME is composing. If listener is null, only the keyboard is
                // hidden.
                if (!fragment.composing && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_UP) {
                    SuumoDisplayUtil.hideKeyboard(fragment.searchEditText)
                    fragment.listener?.onTextEditFinished()
                }
                false
            }
        }
}
