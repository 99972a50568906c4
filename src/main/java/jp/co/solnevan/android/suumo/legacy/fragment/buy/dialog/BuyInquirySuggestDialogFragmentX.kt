/*
 * Shows a dialog that suggests a purchase inquiry, with a close button and an inquiry button. Both
 * buttons use InquirySuggestClickListener and are told apart by the codes 0 and 1. Manager.show
 * creates the fragment and shows it under the fixed TAG. Cancelling, by back or by a touch
 * outside, posts a one-shot close Event to the view model that getViewModel finds in the activity,
 * so observers there can react.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyInquirySuggestDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyInquirySuggestDialogViewModel

class BuyInquirySuggestDialogFragmentX : DialogFragment() {

        /**
         * Looks the view model up in the hosting activity's store under this fragment's tag, so it
         * outlives the dialog and is shared with anything asking the same store for that key. It
         * throws if the fragment has no activity, and a null tag falls back to the empty key.
         */
        fun getViewModel(): BuyInquirySuggestDialogViewModel {
            return ViewModelProvider(activity ?: throw IllegalStateException("activity is null"))[tag ?: "", BuyInquirySuggestDialogViewModel::class.java]
        }

        override fun onCancel(dialog: DialogInterface) {
            getViewModel().closeEvent.setValue(Event(Unit))

        }

        @SuppressLint("InflateParams")
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)

            // The window feature must be requested before setContentView below, because Android
            // rejects feature requests once content has been added.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val binding: BuyInquirySuggestDialogFragmentBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.fragment_buy_dialog_buyinquirysuggestdialog,
                    null,
                    false,
                    DataBindingUtil.getDefaultComponent()
            )

            //ダイアログにビューをわりあてる
            dialog.setContentView(binding.root)

            //ダイアログの外部タッチで閉じる
            dialog.setCanceledOnTouchOutside(true)

            //ダイアログに横幅を設定する。
            val attributes = dialog.window!!.attributes
            // The dialog width is 85 percent of the screen width, for example 1080 pixels gives
            // 918. context!! throws if the fragment is not attached.
            attributes.width = (context!!.resources.displayMetrics.widthPixels * 0.85).toInt()

            //「閉じる」ボタンタップ
            binding.closeButton.setOnClickListener(InquirySuggestClickListener(this,0))

            //「お問合せ」ボタンタップ
            binding.buttonsView.addButtonFromResourceNoWeight(
                    R.string.label_common_buy_inquiry_suggest,
                    5,
                    ButtonsView.Tag.inquiryTag,
                    InquirySuggestClickListener(this,1)
            )

            return dialog
        }
    companion object {
        private const val TAG = "inquirySuggest"

    }
    class Manager{
        fun show(activity: FragmentActivity) {

            val dialog = BuyInquirySuggestDialogFragmentX()

            dialog.showDialogFragment(activity,TAG,true)
        }
    }

}
