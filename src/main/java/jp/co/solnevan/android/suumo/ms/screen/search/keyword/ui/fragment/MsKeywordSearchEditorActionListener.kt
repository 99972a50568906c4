/*
 * Handles editor actions on the keyword search field. With empty text, it points the focus-down
 * target at the voice button, asks the listener to clear, and consumes the event. Otherwise, the
 * Enter key or a search, done, go or next IME action runs the search, hides the keyboard, points
 * focus-down at the list and notifies the listener.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil

internal class MsKeywordSearchEditorActionListener(
  private val fragment: MsKeywordSearchFragment,
) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // `event` is null when the action comes from the IME rather than a key press.
    val isEnterKey: Boolean = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    // SearchEditText Action
    val isImeAction: Boolean = actionId == EditorInfo.IME_ACTION_SEARCH ||
        actionId == EditorInfo.IME_ACTION_DONE ||
        actionId == EditorInfo.IME_ACTION_GO ||
        actionId == EditorInfo.IME_ACTION_NEXT

    val text = fragment.searchEditText.text
    // This check comes before the action check, so any editor action on empty text triggers the
    // clear request.
    if (text.isEmpty()) {
      fragment.searchEditText.nextFocusDownId = R.id.voice_imageView
      fragment.listener?.onClearRequested()
      return true
    }

    if (isEnterKey || isImeAction) {
      fragment.searchKeyword()
      SuumoDisplayUtil.hideKeyboard(fragment.activity)

      fragment.searchEditText.nextFocusDownId = R.id.listView
      fragment.listener?.onTextEditFinished()

      return true
    }

    // Returning false lets the TextView apply its default handling to other actions.
    return false
  }
}
