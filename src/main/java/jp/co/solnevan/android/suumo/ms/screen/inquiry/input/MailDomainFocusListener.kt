/*
 * Shows mail-domain suggestions through a delayed action when the field gains focus and dismisses
 * the suggestion popup when it loses focus.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import android.view.View

/**
 * メールドメイン入力フォーカス時のリスナ
 */
class MailDomainFocusListener(private val activity: RalvoVelInputActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // フォーカス取得後に遅延処理を実行する
            v.post(
                RalvoVelInputDelayedAction(
                    activity,
                    1
                )
            )
        } else {
            // リストを消す
            activity.suggestPopup.dismiss()
        }
    }
}
