/*
 * Shows a full-screen popup offering quick visit, visit booking and inquiry actions, depending on
 * the two enums and balloon image IDs passed through the arguments bundle built by newInstance.
 * onAttach takes the host as listener, onCreateDialog reads the arguments, binds the layout and
 * chooses which sections are visible, and each button reports to the listener before dismissing.
 * Every dismissal then goes through onDismiss, which reports the "do not show next time" checkbox
 * state, so that callback always comes after onClose, onVisitRequested or onInquiryRequested.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelSuggestPopupDialogFragmentBinding
import util.PreferenceHelper
import util.ToastHelper

/**
 * マンション詳細のダイアログ
 */
class RalvoVelSuggestPopupDialogFragment : DialogFragment() {
    // 来店予約種別
    private var visitType: VisitType? = null

    // 問合せ種別
    private var inquiryType: InquiryType? = null

    // クイック来店のバルーン画像ID
    private var quickVisitBalloonResId = 0

    // 問い合わせのバルーン画像ID
    private var inquiryBalloonResId = 0

    /**
     * Stays null unless the host context implements the interface; every call site uses ?. so the
     * buttons still dismiss without a listener.
     */
    private var listener: OnInquiryConfirmListener? = null

    // 次回は表示しないにチェックしたか
    private var hiddenChecked: Boolean = false

    /**
     * 来店予約種別
     */
    enum class VisitType {
        /**
         * クイック来店
         */
        QUICK_VISIT,

        /**
         * 来店予約
         */
        VISIT,

        /**
         * どちらも可能ではない
         */
        NOT_VISIT,
    }

    /**
     * 問合せ種別
     */
    enum class InquiryType {
        /**
         * 問い合わせ
         */
        INQUIRY,

        /**
         * 問い合わせ不可
         */
        NOT_INQUIRY,
    }

    /**
     * Implemented by the host activity; onAttach only accepts a context, so a parent fragment
     * implementing it is not picked up.
     */
    interface OnInquiryConfirmListener {
        /**
         * 「問い合わせする」が押下された時
         */
        fun onInquiryRequested()

        /**
         * 「来店予約する」が押下された時
         */
        fun onVisitRequested()

        /**
         * ダイアログが閉じられた時に「次回から表示しない」のチェック状態を通知する
         * @param checked チェックをつけたか
         */
        fun onHiddenCheckedChanged(checked: Boolean)

        /**
         * 閉じる
         */
        fun onClose()
    }

    /**
     * @see androidx.fragment.app.Fragment.onAttach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is ignored silently rather than raising an
        // error.
        if (context is OnInquiryConfirmListener) {
            listener = context
        }
    }

    /**
     * @see androidx.fragment.app.DialogFragment.onCreateDialog
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android requires requestFeature before any content is set, so this must stay ahead of
        // setContentView below.
        dialog.window?.requestFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tapping outside does nothing, so the user leaves through the buttons, the back key or
        // the close listener.
        dialog.setCanceledOnTouchOutside(false)

        val inflater = LayoutInflater.from(activity)
        val layout = inflater.inflate(R.layout.fragment_buy_dialog_msinquirysuggestpopupdialog, null, false)
        if (layout != null) {
            dialog.setContentView(layout)
            // The generic bind result is cast below, so the inflated layout must be a data-binding
            // layout producing RalvoVelSuggestPopupDialogFragmentBinding, or that cast throws.
            val dataBinding = DataBindingUtil.bind<ViewDataBinding>(layout)

            // 来店予約種別
            visitType = arguments?.run {
                // From API 33 the typed getSerializable overload is used; older versions fall back
                // to the untyped call, and as? yields null for a missing or mismatched value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("VisitType", VisitType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable("VisitType") as? VisitType
                }
            }
            // 問合せ種別
            inquiryType = arguments?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(InquiryType::name.toString(), InquiryType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(InquiryType::name.toString()) as? InquiryType
                }
            }
            // 各種背景バルーンの画像ID
            quickVisitBalloonResId = arguments?.getInt("QuickVisitBalloonResourceId")
                ?: R.drawable.ic_buy_ms_quickvisit_balloon
            // The same rule applies here: with arguments present but no key, the ID is 0.
            inquiryBalloonResId = arguments?.getInt("InquiryBalloonResourceId")
                ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon

            val binding = dataBinding as RalvoVelSuggestPopupDialogFragmentBinding
            // dismiss triggers onDismiss, so a close reports onClose first and
            // onHiddenCheckedChanged second.
            binding.close = View.OnClickListener {
                listener?.onClose()
                dismiss()
            }
            // 画面上部のタイトル画像
            when {
                // 来店あり、問い合わせあり
                visitType != VisitType.NOT_VISIT && inquiryType == InquiryType.INQUIRY ->
                    binding.bnrType.setImageResource(R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry_visit)
                // 来店なし、問い合わせあり
                visitType == VisitType.NOT_VISIT && inquiryType == InquiryType.INQUIRY ->
                    binding.bnrType.setImageResource(R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry)
                // それ以外はタイトル画像を非表示にする
                else -> {
                    // The image is still set and INVISIBLE is used rather than GONE, so the banner
                    // keeps its space and the layout below does not shift.
                    binding.bnrType.setImageResource(R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry_visit)
                    binding.bnrType.visibility = View.INVISIBLE
                }
            }

            // クイック来店
            val quickVisitText = SpannableStringBuilder()
            // Builds the header as plain label text followed by a styled suffix in the free-button
            // style.
            ToastHelper.appendText(quickVisitText, getString(R.string.label_common_buy_visit_button))
            ToastHelper.appendStyledText(context, quickVisitText, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button), R.style.ui_mspropertydetail_common_dialog_free_textview)
            // Only QUICK_VISIT shows this section; VISIT and NOT_VISIT use the booking header
            // below or nothing.
            binding.layoutQuickvisit.visibility = if (visitType == VisitType.QUICK_VISIT) View.VISIBLE else View.GONE
            binding.txtQuickvisitHeader.text = quickVisitText
            binding.quickvisit = View.OnClickListener {
                listener?.onVisitRequested()
                dismiss()
            }
            binding.btnQuickvisit.setImageResource(quickVisitBalloonResId)

            // 来店予約
            binding.txtVisitHeader.visibility = if (visitType == VisitType.VISIT) View.VISIBLE else View.GONE
            // The booking header reuses the same SpannableStringBuilder built for the quick visit
            // header.
            binding.txtVisitHeader.text = quickVisitText
            // Both the quick visit and booking buttons report onVisitRequested, so the listener
            // cannot tell them apart.
            binding.visit = View.OnClickListener {
                listener?.onVisitRequested()
                dismiss()
            }

            // 問い合わせ
            binding.layoutInquiry.visibility = if (inquiryType == InquiryType.INQUIRY) View.VISIBLE else View.GONE
            val inquiryText = SpannableStringBuilder()
            ToastHelper.appendText(inquiryText, getString(R.string.label_common_buy_inquiry_button))
            ToastHelper.appendStyledText(context, inquiryText, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button), R.style.ui_mspropertydetail_common_dialog_free_textview)
            binding.txtInquiryHeader.text = inquiryText
            binding.inquiry = View.OnClickListener {
                listener?.onInquiryRequested()
                dismiss()
            }
            binding.btnInquiry.setImageResource(inquiryBalloonResId)
            // 来店なし、問い合わせあり の場合は非表示にする
            binding.layoutVisit.visibility =
                if (visitType != VisitType.NOT_VISIT || inquiryType != InquiryType.INQUIRY) View.VISIBLE else View.GONE

            // 次回からは表示しない
            val chkHidden = binding.chkHidden
            // Only the field is updated here; the value reaches the listener once, on dismissal.
            chkHidden.setOnCheckedChangeListener { _, _ -> hiddenChecked = chkHidden.isChecked }
            // チェックをリセット
            PreferenceHelper.putBoolean(context, "ms_inquiry_suggest_popup_hidden", false)
        }
        return dialog
    }

    /**
     * @see androidx.fragment.app.DialogFragment.onDismiss
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework dismissal and on every close path, so the host gets the final
        // checkbox state even if the user never pressed a button.
        listener?.onHiddenCheckedChanged(hiddenChecked)
    }

    /**
     * newInstance is the intended way to create this dialog, because onCreateDialog depends on the
     * bundle it fills.
     */
    companion object {
        /**
         * @param visitType 来店予約種別
         * @param inquiryType 問い合わせ種別
         * @param quickVisitBalloonResourceId クイック来店予約画像ID
         * @param inquiryBalloonResourceId 問い合わせ画像ID
         */
        @JvmStatic
        fun newInstance(
            visitType: VisitType, inquiryType: InquiryType,
            quickVisitBalloonResourceId: Int, inquiryBalloonResourceId: Int
        ): RalvoVelSuggestPopupDialogFragment {
            val fragment = RalvoVelSuggestPopupDialogFragment()
            val args = Bundle()
            // The keys must match the ones read in onCreateDialog, so both places must stay in
            // step.
            args.putSerializable("VisitType", visitType)
            // The inquiry key comes from the same expression as in onCreateDialog, whatever string
            // that expression produces.
            args.putSerializable(InquiryType::name.toString(), inquiryType)
            args.putInt("QuickVisitBalloonResourceId", quickVisitBalloonResourceId)
            args.putInt("InquiryBalloonResourceId", inquiryBalloonResourceId)
            // Arguments are kept with the fragment, so the dialog can be rebuilt with the same
            // settings after recreation.
            fragment.arguments = args
            return fragment
        }
    }
}
