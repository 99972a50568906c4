/*
 * Shows an alert dialog and sends its button clicks and cancellation back to caller lambdas
 * through an activity-scoped AlertDialogViewModel. Manager.show first registers observers on the
 * ViewModel's LiveData under the caller's tag. It then packs the title, message and labels into an
 * Arguments bundle and shows a new fragment under that same tag. The fragment rebuilds its
 * AlertDialog from that bundle in onCreateDialog, gives the same ViewModel to each button's click
 * listener, and posts to negativeButtonData on cancel. Call the button setters before show,
 * because show reads the labels and the negative pair only once.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.mylist.dialog.MylistDialogClickListener
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.viewmodel.dialog.AlertDialogViewModel

/**
 * 画面に表示するアラートダイアログ
 *
 *      ex)
 *      AlertDialogFragmentX.Manager(tag = "alertDialogFragment", title = "title", message = "message")
 *          .apply {
 *               setPositiveButton("add") {
 *                   Toast.makeText(this@MyListDetailActivity, "add",
 *                           Toast.LENGTH_SHORT).show()
 *                   }
 *           setNegativeButton("skip") {
 *               Toast.makeText(this@MyListDetailActivity, "skip",
 *                       Toast.LENGTH_SHORT).show()
 *               }
 *          }
 *          .show(this)
 */
class AlertDialogFragmentX : DialogFragment() {

    /**
     * アラートダイアログ引数のWrapperクラス.
     *
     * Bundleを包み、AlertDialogFragmentXの引数をわかりやすくする.
     * @constructor : Bundle - AlertDialogFragment の引数
     */
    class Arguments {

        /**
         * The label constructor writes these keys and onCreateDialog reads them back, so both
         * sides must use the same constants or the dialog falls back to its defaults.
         */
        companion object {
            /** ダイアログ引数のタイトル用Key */
            const val KEY_TITLE = "title"

            /** ダイアログ引数のメッセージ用Key */
            const val KEY_MESSAGE = "message"

            /** ダイアログ引数のPositiveボタンラベル用Key */
            const val KEY_POSITIVE_BUTTON_LABEL = "positiveButtonLabel"

            /** ダイアログ引数のNegativeボタンラベル用Key */
            const val KEY_NEGATIVE_BUTTON_LABEL = "negativeButtonLabel"

            /** ダイアログ引数のNeutralボタンラベル用Key */
            const val KEY_NEUTRAL_BUTTON_LABEL = "neutralButtonLabel"
        }

        /** AlertDialog引数（Bundle） */
        val bundle: Bundle

        /** Bundle指定のConstructor. */
        constructor(bundle: Bundle?) {
            // Copies the entries into a fresh Bundle, so the caller's Bundle is not shared. A null
            // argument gives an empty Bundle, and onCreateDialog then falls back to an empty title
            // and an "OK" positive label.
            this.bundle = Bundle()
            bundle?.also {
                this.bundle.putAll(it)
            }
        }

        /**
         * ダイアログラベル指定のConstructor.
         * ・ボタンラベルはPositiveとNegativeのみの対応.
         *
         * @param title 表示するアラートダイアログのタイトル
         * @param message 表示するアラートダイアログのメッセージ
         * @param positiveButtonLabel 表示するアラートダイアログのPositiveボタンラベル
         * @param negativeButtonLabel 表示するアラートダイアログのNegativeボタンラベル
         */
        constructor(
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String?
        ) {
            this.bundle = Bundle().also {

                it.putString(KEY_TITLE, title)
                it.putString(KEY_MESSAGE, message)
                it.putString(KEY_POSITIVE_BUTTON_LABEL, positiveButtonLabel)
                // A null label here, as from a Manager without setNegativeButton, makes
                // onCreateDialog skip the negative button.
                it.putString(KEY_NEGATIVE_BUTTON_LABEL, negativeButtonLabel)
                // This constructor always stores null for the neutral label, so a dialog shown
                // through Manager never has a neutral button.
                it.putString(KEY_NEUTRAL_BUTTON_LABEL, null)
            }
        }
    }

    /**
     * アラートダイアログ Manager Class.
     * ・ボタンラベルはPositiveとNegativeのみの対応.
     *
     * @constructor - ダイアログ表示時のタグ
     */
    class Manager(val tag: String,
                  val title: String = "",
                  val message: String,
                  val cancelable: Boolean = true) {

        /** positiveButtonTitleとリスナーのPair */
        var positiveButton: Pair<String, () -> Unit> = Pair("OK", {})

        /** negativeButtonTitleとリスナーのPair */
        var negativeButton: Pair<String, () -> Unit>? = null

        /** キャンセル時リスナー */
        var cancelListener: () -> Unit = {}

        /**
         * ネガティブボタン指定
         */
        fun setNegativeButton(label: String, listener: () -> Unit) {
            // Must be called before show, which reads negativeButton once both for its label and
            // to decide whether to observe messageData at all.
            negativeButton = Pair(label, listener)
        }

        /**
         * ポジティブボタン指定
         */
        fun setPositiveButton(label: String, listener: () -> Unit) {
            // Replaces the default ("OK", no-op) pair; the new label appears only if this runs
            // before show.
            positiveButton = Pair(label, listener)
        }

        /**
         * ダイアログ表示
         */
        fun show(activity: FragmentActivity) {

            // ViewModel
            val vm: AlertDialogViewModel =
                    ViewModelProvider(activity).get(tag, AlertDialogViewModel::class.java)


            // The ViewModel is activity-scoped and keyed by tag. getAlertViewModel looks it up by
            // the fragment's tag, so these listeners are reached only when both tags match. An
            // emission on positiveButtonData (the positive button's click) runs the positive listener.
            // It reads positiveButton at that moment, not at show time.
            vm.positiveButtonData.observeLiveData(activity) {
                positiveButton.second()
            }


            // NegativeButton（Clickが存在する場合）
            negativeButton?.let { negative ->
                vm.messageData.observeLiveData(activity) {
                    // Unlike the positive listener, this runs the pair captured when show ran, so
                    // a later setNegativeButton does not change it.
                    negative.second()
                }
            }
            // Fires when onCancel posts to negativeButtonData; cancelListener is read at that
            // moment.
            vm.negativeButtonData.observeLiveData(activity) {
                cancelListener()
            }


            // Only the label comes from this snapshot; the click still goes through the observer
            // above.
            val pbData = positiveButton
            AlertDialogFragmentX().also {
                it.arguments = Arguments(
                        title,
                        message,
                        pbData.first,
                        negativeButton?.first
                ).bundle
                // Shown under the same tag that keys the ViewModel, which lets getAlertViewModel
                // inside the fragment reach the observers registered above.
                it.showDialogFragment(activity, tag, cancelable)
            }
        }
    }

    /**
     * Posting here runs the cancelListener observer that Manager.show registered for this tag.
     */
    override fun onCancel(dialog: DialogInterface) {
        getAlertViewModel().negativeButtonData.value = Unit
    }

    /**
     * Builds the dialog only from the arguments bundle and passes the tag-keyed ViewModel to each
     * button's MylistDialogClickListener with a different index (0, 1, 2).
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val args = Arguments(arguments)
        val vm: AlertDialogViewModel = getAlertViewModel()

        val adb = AlertDialog.Builder(activity)
                .setTitle(args.bundle.getString(Arguments.KEY_TITLE, ""))
                .setMessage(args.bundle.getString(Arguments.KEY_MESSAGE))
                .setPositiveButton(args.bundle.getString(Arguments.KEY_POSITIVE_BUTTON_LABEL, "OK"),
                        MylistDialogClickListener(vm, 0))

        // Negativeボタンが存在する場合
        if (!args.bundle.getString(Arguments.KEY_NEGATIVE_BUTTON_LABEL).isNullOrEmpty()) {
            // A null or empty label skips this button, so for example a Manager without
            // setNegativeButton passes null and only the positive button appears.
            adb.setNegativeButton(args.bundle.getString(Arguments.KEY_NEGATIVE_BUTTON_LABEL),
                    MylistDialogClickListener(vm, 1))
        }

        // Neutralボタンが存在する場合
        if (!args.bundle.getString(Arguments.KEY_NEUTRAL_BUTTON_LABEL).isNullOrEmpty()) {
            adb.setNeutralButton(args.bundle.getString(Arguments.KEY_NEUTRAL_BUTTON_LABEL),
                    MylistDialogClickListener(vm, 2))
        }

        // 外側タップでのキャンセル不可
        return adb.create().also {
            it.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * タグに紐づくViewModelを取得
     */
    fun getAlertViewModel(): AlertDialogViewModel =
            ViewModelProvider(
                    activity ?: throw IllegalStateException("activity is null")
            ).get(
                    tag ?: "",
                    AlertDialogViewModel::class.java
            )

    companion object
}
