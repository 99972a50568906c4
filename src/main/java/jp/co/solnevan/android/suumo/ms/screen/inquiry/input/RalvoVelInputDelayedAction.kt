/*
 * A Runnable that carries out one deferred UI step on the inquiry input screen, chosen by an
 * integer from RalvoVelInputDelayedActionType. The click listener posts it to the main looper with
 * SCROLL_TOP after clearing the inputs. The other types hide the keyboard and suggestions, or show
 * mail-domain suggestions for the mail field.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/*
 * 問合せ入力画面遅延表示で実行する処理
 */
class RalvoVelInputDelayedAction(private val activity: RalvoVelInputActivity, private val action: Int) : Runnable {
    override fun run() {
        when (this.action) {

            // キーボードとサジェストを隠す
            RalvoVelInputDelayedActionType.HIDE_GUIDE -> {
                // キーボードを隠す
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The scroll view's window token picks the window whose keyboard is hidden. The
                // suggestion popup is then dismissed as well.
                inputMethodManager.hideSoftInputFromWindow(activity.scrollView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                activity.suggestPopup.dismiss()
            }

            // メールドメインサジェスト表示
            RalvoVelInputDelayedActionType.MAIL_DOMAIN_SUGGEST -> {
                // サジェスト候補表示
                activity.suggestPopup.showSuggestions(activity.mailEditText)
            }

            // 最上部にスクロール
            else -> {
                // SCROLL_TOP and any unknown action value both end here.
                activity.scrollView.fullScroll(View.FOCUS_UP)
            }
        }
    }

}

/**
 * 遅延実行する処理の種別
 */
internal object RalvoVelInputDelayedActionType {
    /**
     * These values are passed as the action argument of RalvoVelInputDelayedAction.
     */
    const val HIDE_GUIDE = 0
    const val MAIL_DOMAIN_SUGGEST = 1
    /**
     * Values other than 0 and 1 behave the same as this one, because run handles them in its else
     * branch.
     */
    const val SCROLL_TOP = 2
}
