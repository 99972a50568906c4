/*
 * Builds a full-screen dialog with a transparent background that offers quick-visit, visit and
 * inquiry buttons, and shows or hides each button according to the visit and inquiry types passed
 * in. newInstance packs those types and two balloon drawable ids into the fragment arguments.
 * onCreateDialog reads them back under the same string keys, inflates and binds the layout, and
 * then sets the banner, button labels, visibility and click handlers. The hosting activity hears
 * about dismissal only if it implements Listener, which is captured in onAttach. The argument keys
 * in newInstance and onCreateDialog must match, or the enums read back as null and the ids as 0.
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
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import g5.ActionCallListener
import g5.ActivityFinishClickListener
import g5.QuickVisitClickListener
import g5.VisitClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTelCancelSuggestDialogFragmentBinding
import n9.appendStyledText
import n9.appendText

class MsTelCancelSuggestDialogFragment : DialogFragment() {
    enum class VisitType {
        QUICK_VISIT,
        VISIT,
        NOT_VISIT
    }

    enum class InquiryType {
        INQUIRY,
        NOT_INQUIRY
    }

    /**
     * Both types stay null until onCreateDialog reads them. A null value fails every equality
     * check below, so a null visitType still shows visitContainer and a null inquiryType hides the
     * inquiry button.
     */
    private var visitType: VisitType? = null
    private var inquiryType: InquiryType? = null
    private var quickVisitBalloonResId: Int = R.drawable.ic_buy_ms_quickvisit_balloon
    private var inquiryBalloonResId: Int = R.drawable.ic_buy_ms_inquiry_twomin_balloon

    private var listener: Listener? = null

    /**
     * Of these callbacks, this class itself calls only onDialogDismissed.
     */
    interface Listener {
        /**
         * ダイアログが閉じられた時に呼ばれる
         */
        fun onDialogDismissed()

        fun onQuickVisitSelected(from: String)

        fun onInquirySelected(from: String)

        fun onVisitSelected(from: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When the host context does not implement Listener, listener stays null and dismissal
        // goes unreported.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // タイトル非表示
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // 背景の透明色
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ダイアログ外の画面はタップ無効にする
        dialog.setCanceledOnTouchOutside(false)
        val inflater = LayoutInflater.from(activity)
        val slider = inflater.inflate(R.layout.fragment_buy_dialog_mstelcancelsuggestdialog, null, false)
        // If inflation yields no view, the plain dialog is returned with its window settings but
        // no content or bindings.
        if (slider == null) {
            return dialog
        }
        // The requestFeature call above must come before this setContentView, because a window
        // rejects feature requests once content has been added.
        dialog.setContentView(slider)
        // The cast throws ClassCastException if the binding generated for this layout is not
        // MsTelCancelSuggestDialogFragmentBinding.
        val binding = DataBindingUtil.bind<ViewDataBinding>(slider) as MsTelCancelSuggestDialogFragmentBinding

        visitType = arguments?.let {
            val key = "VisitType"
            // API 33 and above use the typed getSerializable overload. Older releases use the
            // untyped call, where as? turns a value of another type into null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(key, VisitType::class.java)
            } else {
                it.getSerializable(key) as? VisitType
            }
        }
        inquiryType = arguments?.let {
            val key = "InquiryType"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(key, InquiryType::class.java)
            } else {
                it.getSerializable(key) as? InquiryType
            }
        }
        // Bundle.getInt returns 0 for a missing key, so these elvis defaults apply only when
        // arguments itself is null.
        quickVisitBalloonResId = arguments?.getInt("QuickVisitBalloonResourceId") ?: R.drawable.ic_buy_ms_quickvisit_balloon
        inquiryBalloonResId = arguments?.getInt("InquiryBalloonResourceId") ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon


        // 閉じるボタン
        binding.activityFinishListener = ActivityFinishClickListener(this, 10)
        // 見学可否表示バナー
        if (visitType != VisitType.NOT_VISIT && inquiryType == InquiryType.INQUIRY) {
            // For example, QUICK_VISIT, VISIT or null with INQUIRY lands here and gets the
            // combined banner. NOT_VISIT with INQUIRY gets the inquiry-only banner. Any
            // NOT_INQUIRY or null inquiryType reaches the else branch, where the banner keeps its
            // layout space but is invisible.
            binding.bannerImage.setImageResource(R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry_visit)
        } else if (visitType == VisitType.NOT_VISIT && inquiryType == InquiryType.INQUIRY) {
            binding.bannerImage.setImageResource(R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry)
        } else {
            binding.bannerImage.setImageResource(R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry_visit)
            binding.bannerImage.visibility = View.INVISIBLE
        }

        // 今すぐ見学を申し込むボタン
        binding.quickVisitContainer.visibility = if (visitType == VisitType.QUICK_VISIT) View.VISIBLE else View.GONE
        binding.quickVisitButton.tag = tag
        // The label is one spannable: the visit text first, then the free label appended in its
        // own text style.
        val quickVisitSpannable = SpannableStringBuilder()
        quickVisitSpannable.appendText(getString(R.string.label_common_buy_visit_button))
        binding.quickVisitButton.context.appendStyledText(quickVisitSpannable, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button), R.style.ui_mspropertydetail_common_dialog_free_textview)
        binding.quickVisitButton.text = quickVisitSpannable
        binding.quickVisitListener = QuickVisitClickListener(this, 15)
        binding.quickVisitBalloon.setImageResource(quickVisitBalloonResId)

        // 見学のみ申し込むボタン
        binding.visitButton.visibility = if (visitType == VisitType.VISIT) View.VISIBLE else View.GONE
        binding.visitButton.tag = tag
        val visitSpannable = SpannableStringBuilder()
        visitSpannable.appendText(getString(R.string.label_common_buy_visit_button))
        binding.visitButton.context.appendStyledText(visitSpannable, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button), R.style.ui_mspropertydetail_common_dialog_free_textview)
        binding.visitButton.text = visitSpannable
        binding.visitListener = VisitClickListener(this, 13)

        // 見学可能な場合のみ表示
        binding.visitContainer.visibility = if (visitType == VisitType.NOT_VISIT) View.GONE else View.VISIBLE

        // 問合せボタン
        binding.inquiryContainer.visibility = if (inquiryType == InquiryType.INQUIRY) View.VISIBLE else View.GONE
        binding.inquiryButton.tag = tag
        val inquirySpannable = SpannableStringBuilder()
        // The inquiry label follows the same pattern as the visit buttons, ending with the same
        // styled free label.
        inquirySpannable.appendText(getString(R.string.label_common_buy_inquiry_button))
        binding.inquiryButton.context.appendStyledText(inquirySpannable, getString(R.string.label_buy_mspropertydetail_common_dialog_free_button), R.style.ui_mspropertydetail_common_dialog_free_textview)
        binding.inquiryButton.text = inquirySpannable
        binding.inquiryListener = ActionCallListener(this, 15)
        binding.inquiryBalloon.setImageResource(inquiryBalloonResId)

        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(visitType: VisitType, inquiryType: InquiryType, quickVisitBalloonResId: Int, inquiryBalloonResId: Int): MsTelCancelSuggestDialogFragment {
            // All four values go into the arguments bundle under the keys onCreateDialog reads, so
            // they are available again when the fragment is recreated.
            return MsTelCancelSuggestDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("VisitType", visitType)
                    putSerializable("InquiryType", inquiryType)
                    putInt("QuickVisitBalloonResourceId", quickVisitBalloonResId)
                    putInt("InquiryBalloonResourceId", inquiryBalloonResId)
                }
            }
        }
    }
}
