/*
 * A phone dialog fragment with a transparent, title-less, fixed-width window, filled with a
 * data-bound layout. showDialog puts a RentTelDialogParamDto in the arguments; onCreateDialog
 * reads it back and binds it with click listeners and an enabled flag that depends on telephony
 * support. setDialogListener registers a fragment result listener on the activity, keyed by this
 * class's canonical name, which forwards results to a DialogListener.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentTelDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import calvizo.core.util.DisplayUtil

/**
 * 電話ダイアログ
 */
class RentTelDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding =
            DataBindingUtil.inflate<RentTelDialogFragmentBinding>(requireActivity().layoutInflater, R.layout.rent_teldialog, null, false, SuumoBindingComponent())

        // The base dialog is created before any window changes, because each step below works on
        // that dialog.
        val dialog = super.onCreateDialog(savedInstanceState) // これ以降はダイアログ生成済み, 終了後に setContentView() でビューを入れる

        dialog.window?.run {
            // The title feature must be requested before setContentView, because a window feature
            // cannot be requested once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setContentView(binding.root)

        // w291
        dialog.window?.setLayout(DisplayUtil.dpToPx(291, dialog.context), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.setCanceledOnTouchOutside(false)

        // If no parameter object is in the arguments, the layout gets no param, listeners or
        // enabled value.
        arguments?.getParcelableCompat(RentTelDialogParamDto::class.java)?.let {
            binding.param = it
            binding.clickListener = ClickDispatchListener(22, this, it)
            binding.inquiryListener = InquiryConfirmClickListener(this, 12)

            // 電話ができない端末ではタップできないようにする
            binding.enabled = IntentUtil.hasTelephonyFeature(context)
        }

        return dialog
    }

    interface DialogListener {
        fun onResult(result: String)
    }

    companion object {

        /**
         * リスナー設定.
         *
         * @param activity アクティビティ
         * @param dialogListener リスナー
         */
        fun setDialogListener(activity: BaseActivity, dialogListener: DialogListener) {
            val listener = ForwardingListener(dialogListener, 5)
            // Only results set under this class's canonical name reach the listener, and because
            // it is tied to the activity's lifecycle it is removed when the activity is destroyed.
            activity.supportFragmentManager.setFragmentResultListener(RentTelDialogFragment::class.java.canonicalName ?: "", activity, listener)
        }

        /**
         * ダイアログを表示する.
         *
         * @param activity アクティビティ
         * @param param ダイアログ引数
         * @param tag タグ文字列
         */
        fun showDialog(activity: FragmentActivity, param: RentTelDialogParamDto, tag: String) {
            val df = RentTelDialogFragment()
            val args = Bundle().apply {
                // The parameter is stored under the DTO's canonical class name and read back in
                // onCreateDialog.
                putParcelable(RentTelDialogParamDto::class.java.canonicalName, param)
            }
            df.arguments = args

            df.showDialogFragment(activity, tag, cancelable = true)
        }
    }
}
