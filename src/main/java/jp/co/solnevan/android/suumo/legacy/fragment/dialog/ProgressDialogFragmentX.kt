/*
 * Shows a modal progress dialog and reports its cancellation through an activity-scoped
 * ProgressDialogViewModel keyed by tag. Manager.show observes progressData and then shows a new
 * fragment under the same tag, with the message in its arguments. When the dialog is cancelled,
 * onCancel posts Unit to progressData, which runs cancelListener. onCreateDialog picks the dialog
 * type from the message: a null or empty message gives a plain Dialog with a custom layout, and
 * any other message gives an indeterminate ProgressDialog. Manager.dismiss removes the fragment by
 * the same tag.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.removeFragment
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.viewmodel.dialog.ProgressDialogViewModel

/**
 * 画面に表示するプログレスダイアログ
 *
 *      ex)
 *      ProgressDialogFragmentX.Manager(
 *              tag = "progressDialogFragment",
 *              message = "",
 *              cancelable = true)
 *              .show(this)
 */
class ProgressDialogFragmentX : DialogFragment() {

    /**
     * プログレスダイアログ引数のWrapperクラス.
     *
     * Bundleを包み、ProgressDialogFragmentXの引数をわかりやすくする.
     */
    class Arguments {

        companion object {
            /** ダイアログ引数のメッセージ用Key */
            const val KEY_MESSAGE = "message"
        }

        /** ProgressDialog引数（Bundle） */
        val bundle: Bundle

        /** Bundle指定のConstructor. */
        constructor(bundle: Bundle?) {
            // Copies the entries into a fresh Bundle. A null argument gives an empty one, so the
            // message reads as null and onCreateDialog takes the layout branch.
            this.bundle = Bundle()
            bundle?.also {
                this.bundle.putAll(it)
            }
        }

        /**
         * ラベル指定のConstructor.
         *
         * @param message 表示するプログレスダイアログのメッセージ
         */
        constructor(message: String) {
            this.bundle = Bundle().also {
                it.putString(KEY_MESSAGE, message)
            }
        }
    }

    /**
     * 引数煮よって指定されたProgressの設定を行ったDialogを生成.
     * messageがnullまたはブランクの場合はレイアウトを付与する
     *
     *
     * @return Dialog
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws when the fragment is not attached, since both dialog kinds need the activity as
        // their context.
        val activity = this.activity ?: throw IllegalStateException("activity is null")

        val args = Arguments(arguments)

        return args.bundle.getString(Arguments.KEY_MESSAGE).run {
            // For example, the default Manager message "" comes here and shows the layout-only
            // dialog, while a message such as "Loading" goes to the ProgressDialog branch.
            if (this.isNullOrEmpty()) {
                Dialog(activity).also {
                    it.window
                            ?.also {
                                // The title feature has to be requested before setContentView
                                // below; a missing window throws right away instead.
                                it.requestFeature(Window.FEATURE_NO_TITLE)
                            }
                            ?: throw IllegalStateException("window is null")

                    it.setContentView(R.layout.fragment_dialog_progressdialog)

                    // The transparent window background leaves only the inflated layout visible.
                    it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.setCanceledOnTouchOutside(false)
                }

            } else {

                ProgressDialog(activity)
                        .also {
                            it.setMessage(
                                    args.bundle.getString(Arguments.KEY_MESSAGE)
                            )
                            // Indeterminate because no progress value is ever set on this dialog.
                            it.isIndeterminate = true
                            it.setCanceledOnTouchOutside(false)
                        }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true   // 画面回転時に表示をKeepするため
    }

    /**
     * キャンセル時の処理定義
     */
    override fun onCancel(dialog: DialogInterface) {
        // A detached fragment has no activity to scope the ViewModel, so the cancel is dropped and
        // not reported.
        if (activity == null) return

        // キャンセル時はProgressing中のキャンセルとみなし、progressDataに通知
        ViewModelProvider(
                activity ?: throw IllegalStateException("activity is null")
        ).get(tag ?: "", ProgressDialogViewModel::class.java)
                .progressData
                .value = Unit
    }

    /**
     * プログレスダイアログ Manager Class.
     *
     * 現状はキャンセルリスナーのみ
     *
     * @param tag ダイアログ表示時のタグ
     * @param cancelable キャンセル可・不可の設定
     */
    class Manager(val tag: String = "progressBack",
                  val message: String = "",
                  val cancelable: Boolean = true) {

        /**
         * Called from the progressData observer and read when the cancel arrives, so it can still
         * be replaced after show.
         */
        var cancelListener: () -> Unit = {}

        fun dismiss(activity: FragmentActivity) {
            // Works only if the fragment was shown under this same tag by show.
            activity.removeFragment(tag)
        }

        /**
         * ダイアログ表示
         */
        fun show(activity: FragmentActivity) {

            // ViewModel
            val vm: ProgressDialogViewModel =
                    ViewModelProvider(activity).get(tag, ProgressDialogViewModel::class.java)

            // Cancelling the dialog posts to progressData in onCancel, which triggers this
            // observer.
            vm.progressData.observeLiveData(activity) {
                cancelListener()
            }

            ProgressDialogFragmentX().also {
                // Only the message goes into the arguments; cancelable is handed to
                // showDialogFragment instead.
                it.arguments = Arguments(message).bundle
                it.showDialogFragment(activity, tag, cancelable)
            }
        }
    }

    companion object
}
