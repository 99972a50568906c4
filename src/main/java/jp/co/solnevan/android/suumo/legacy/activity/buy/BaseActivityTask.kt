/*
 * Runs one of two screen tasks chosen by action. Action 0 treats the activity as a
 * KrPropertyDetailActivity, hides the soft keyboard and dismisses the mail suggestion popup. Any
 * other value treats it as a KrTopActivity, saves the dummy accordion's height and then hides it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

/**
 * [action] に応じて KrPropertyDetailActivity / KrTopActivity の画面処理を行う
 */
class BaseActivityTask(
    val activity: BaseActivity,
    val action: Int,
) : Runnable {
    override fun run(){
        when(action){
            /** 物件詳細ページのジェスチャ検出リスナー */
            0 -> {
                // The cast is unchecked, so pairing action 0 with any other BaseActivity subclass
                // throws ClassCastException; the same holds for KrTopActivity in the else branch.
                val krPropertyDetailActivity = (activity as KrPropertyDetailActivity)

                /**  キーボードを非表示 */
                val imm = krPropertyDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = krPropertyDetailActivity.mRecyclerView.windowToken
                imm.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS)

                /** 入力フォームのメールアドレス強制補完のサジェストが表示されていたら隠す */
                krPropertyDetailActivity.inquiryFormView?.mailSuggestPopup?.let {
                    if (it.isShowing) {it.dismiss()}
                }
            }

            else -> {
                val krTopActivity = (activity as KrTopActivity)
                /** ダミーのアコーディオンの高さを保持して非表示にする */
                krTopActivity.savedFlowType = krTopActivity.binding.dummyAccordionLayout.measuredHeight
                krTopActivity.binding.dummyAccordionLayout.visibility = View.GONE
            }
        }
    }
}
