/*
 * Shows an informational alert that the my-list limit is exceeded, with a title, a body and an OK
 * button. The companion show() creates a fresh instance and registers it with the activity's
 * support fragment manager under the tag "MylistLimit".
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

/**
 * マイリスト上限超過ダイアログクラスです。
 */
class RentMylistLimitDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // パラメータの設定
        val alertDialog = AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.label_common_mylist_limit_dialog_title))
                .setMessage(getString(R.string.label_common_mylist_limit_dialog_body))
                .setPositiveButton("OK", null)
                .create()
        // Taps outside are ignored; the OK button, whose listener is null, simply dismisses it.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    companion object {

        fun show(activity: BaseActivity) {
            // Nothing checks for an existing "MylistLimit" fragment before adding another.
            val fragment = RentMylistLimitDialog()

            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.d()
            // 最後の引数1は追加操作
            transaction.h(0, fragment, "MylistLimit", 1)
            transaction.e()

            fragmentManager.D()
        }
    }
}
