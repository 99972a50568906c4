/*
 * Shows a transparent, untitled dialog whose RecyclerView lists items built from two parallel
 * argument arrays, plus a close button. onCreateDialog inflates the layout and binds it with a
 * SuumoBindingComponent that it also hands to RentKarteAdapter. It then reads BundleKey.view_types
 * and BundleKey.contents from the arguments to fill the adapter. Setup stops early, returning the
 * dialog as built so far, when the activity, window, binding or either argument array is missing.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.adapter.RentKarteAdapter

import calvizo.core.util.DisplayUtil

/**
 * 賃貸 - 主張カルテダイアログ
 */
class RentKarteDialogFragment : DialogFragment() {

    // region freezable properties
    private lateinit var mBinding: RentKarteDialogFragmentBinding
    /**
     * Set only once the binding succeeds, so it stays uninitialised on the early-return paths.
     */
    private lateinit var mAdapter: RentKarteAdapter
    // endregion

    // region final properties
    // DataBinding component
    private val bindingComponent = SuumoBindingComponent()
    // endregion

    // region public methods
    /*
     * dialog生成メソッド
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        /********************
         * superクラスより生成
         ********************/
        val dialog = super.onCreateDialog(savedInstanceState)
        val arguments = arguments
        // Without an activity or a window, the plain dialog from super is returned with no content
        // at all.
        val activity = activity ?: return dialog
        val window = dialog.window ?: return dialog
        // タイトル非表示
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // background色透過
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        /************************
         * 出力するViewを生成させる
         ************************/
        val inflater = activity.layoutInflater
        val root = inflater.inflate(R.layout.fragmentx_rentkartedialog, null, false)
        // layout設定
        dialog.setContentView(root)

        // If bind returns null, the dialog keeps the inflated view but gets no adapter, sizing or
        // close button wiring.
        val binding = DataBindingUtil.bind<RentKarteDialogFragmentBinding>(root, bindingComponent) ?: return dialog
        this.mBinding = binding

        this.mAdapter = RentKarteAdapter(activity, bindingComponent).also {
            binding.recyclerView.adapter = it
        }

        // Either array missing skips the rest of this block, so there is no list, width,
        // outside-touch cancel or close button. view_types does this through return@also and
        // contents by returning from onCreateDialog, which has the same result here.
        arguments?.also { args ->
            /********************
             * 必要なパラメータを受け取る
             ********************/
            // resId list
            val viewTypes = args.getIntArray(BundleKey.view_types) ?: return@also
            // textString list
            val contents = args.getStringArray(BundleKey.contents) ?: return dialog

            // zip pairs the arrays by index and stops at the shorter one, e.g. three view types
            // and two contents yield two items.
            this.mAdapter.submitList(viewTypes.toList().zip(contents.toList()))

            // setting
            dialog.setCanceledOnTouchOutside(true) // 背面touchでcancelされるようにする

            /********************
             * 画面に合わせたviewの大きさ属性を設定させる
             ********************/
            window.setLayout(DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(20, context), ViewGroup.LayoutParams.WRAP_CONTENT)

            /************************
             * ボタンなどにEventListenerを付与する
             ************************/
            binding.buttonsView.setButton(R.string.label_fragment_rent_dialog_renttelsuggestdialog_close_button, 4, ButtonsView.Tag.CLOSE, View.OnClickListener { dismiss() })
        } // bundle at arguments

        return dialog
    }
    // endregion

    companion object

    // Bundleのキー
    class BundleKey {
        /**
         * Callers must fill both keys with arrays in matching order, since entries are paired by
         * index.
         */
        companion object {
            const val view_types = "view_types"
            const val contents = "contents"
        }
    }
}
