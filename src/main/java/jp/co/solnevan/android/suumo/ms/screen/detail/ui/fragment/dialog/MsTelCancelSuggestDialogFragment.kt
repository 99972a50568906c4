/*
 * Builds a call-cancel suggestion dialog offering quick-visit, visit and inquiry buttons. It is
 * set up by a VisitType and two balloon drawable ids, which newInstance packs into the arguments
 * and onCreateDialog reads back. The visit type picks the banner image and which rows show. Each
 * button is tagged with this fragment's tag and is driven through a TelCancelSuggestClickListener
 * with an integer kind. A DialogListener, taken from the host context when it implements the
 * interface or set directly, is told when the dialog is dismissed.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog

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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTelCancelSuggestDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsTelCancelSuggestDialogFragment : DialogFragment() {
    companion object {
        private const val QUICKVISIT_BALLOON_RESOURCE_ID_KEY = "QuickVisitBalloonResourceId"
        private const val INQUIRY_BALLOON_RESOURCE_ID_KEY = "InquiryBalloonResourceId"

        /**
         * Both balloon ids are always stored, so onCreateDialog finds every key. The visit type's
         * key is whatever VisitType::name.toString() yields, and both sides compute it the same
         * way, so the keys match.
         */
        fun newInstance(
            visitType: VisitType,
            quickVisitBalloonResId: Int,
            inquiryBalloonResId: Int
        ): MsTelCancelSuggestDialogFragment = MsTelCancelSuggestDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(VisitType::name.toString(), visitType)
                putInt(QUICKVISIT_BALLOON_RESOURCE_ID_KEY, quickVisitBalloonResId)
                putInt(INQUIRY_BALLOON_RESOURCE_ID_KEY, inquiryBalloonResId)
            }
        }
    }

    /**
     * Within this class only onDialogDismissed is called, from onDismiss; the click callbacks take
     * a tag, and onCreateDialog tags each button view with this fragment's tag.
     */
    interface DialogListener {
        fun onQuickVisitClicked(tag: String)
        fun onVisitClicked(tag: String)
        fun onInquiryClicked(tag: String)
        fun onDialogDismissed()
    }

    /**
     * Public so a caller can assign it; onAttach replaces it only when the host context implements
     * DialogListener, so otherwise a value set beforehand is kept.
     */
    var listener: DialogListener? = null

    private var visitType: VisitType? = null

    /**
     * These defaults hold until onCreateDialog reads the arguments.
     */
    private var quickVisitBalloonResId: Int = R.drawable.ic_buy_ms_quickvisit_balloon

    private var inquiryBalloonResId: Int = R.drawable.ic_buy_ms_inquiry_twomin_balloon

    enum class VisitType {
        QUICK_VISIT, VISIT, NOT_VISIT
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DialogListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested through the window before setContentView, since window features must be set
        // before content is added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setCanceledOnTouchOutside(false)

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.fragment_buy_dialog_mstelcancelsuggestdialog, null, false)
        // If inflation gives no view, the dialog is returned bare, with no binding, texts or
        // listeners.
        if (view != null) {
            dialog.setContentView(view)
        } else {
            return dialog
        }

        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        // From API 33 the typed getSerializable overload is used; older versions cast with as?, so
        // a missing key or a value of another type gives null.
        visitType = arguments?.let { arg ->
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    arg.getSerializable(VisitType::name.toString(), VisitType::class.java)
                else -> arg.getSerializable(VisitType::name.toString()) as? VisitType
            }
        }
        // newInstance always puts both ids, so these read what the caller passed; the fallback
        // applies only when the arguments bundle itself is null.
        quickVisitBalloonResId = arguments?.getInt(QUICKVISIT_BALLOON_RESOURCE_ID_KEY) ?: R.drawable.ic_buy_ms_quickvisit_balloon
        inquiryBalloonResId = arguments?.getInt(INQUIRY_BALLOON_RESOURCE_ID_KEY) ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
        binding as MsTelCancelSuggestDialogFragmentBinding
        binding.quickListener = TelCancelSuggestClickListener(this, 0)

        // NOT_VISIT picks the inquiry-only banner, while VISIT, QUICK_VISIT and a null type all
        // fall to the inquiry_visit banner.
        val resource = when (visitType) {
            VisitType.NOT_VISIT -> {
                R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry
            }
            VisitType.VISIT -> {
                R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry_visit
            }
            else -> {
                R.drawable.bnr_fragment_buy_dialog_mstelcancelsuggestdialog_inquiry_visit
            }
        }
        binding.bannerImageView.setImageResource(resource)

        // The quick row shows only for QUICK_VISIT; a null type hides it just like VISIT and
        // NOT_VISIT.
        binding.quickLayout.visibility =
            if (visitType == VisitType.QUICK_VISIT) View.VISIBLE else View.GONE

        // クイック訪問ボタン文言
        run {
            // The text is two spans: the visit label through appendBoldMonospace, then the free
            // label in the free_textview style. visitButton below repeats the same pair.
            binding.inquiryButton.tag = this@MsTelCancelSuggestDialogFragment.tag
            binding.inquiryButton.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(
                    this,
                    getString(R.string.label_common_buy_visit_button)
                )
                SuumoViewUtil.appendTextAppearance(
                    binding.inquiryButton.context,
                    this,
                    getString(R.string.label_buy_mspropertydetail_common_dialog_free_button),
                    R.style.ui_mspropertydetail_common_dialog_free_textview
                )
            }
        }

        // The binding's names don't follow the buttons' roles, which this code gives them by label
        // and balloon: inquiryButton is the quick-visit one, visitButton the visit one and
        // quickVisitButton the inquiry one. The listener's kinds are 1 inquiry, 2 quick visit and
        // 3 visit.
        binding.inquiryListener = TelCancelSuggestClickListener(this, 2)

        binding.quickVisitBalloonImageView.setImageResource(quickVisitBalloonResId)

        // 訪問ボタン文言
        run {
            // Shown only for VISIT; QUICK_VISIT, NOT_VISIT and a null type hide it.
            binding.visitButton.visibility =
                if (visitType == VisitType.VISIT) View.VISIBLE else View.GONE
            binding.visitButton.tag = this@MsTelCancelSuggestDialogFragment.tag
            binding.visitButton.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(
                    this,
                    getString(R.string.label_common_buy_visit_button)
                )
                SuumoViewUtil.appendTextAppearance(
                    binding.visitButton.context,
                    this,
                    getString(R.string.label_buy_mspropertydetail_common_dialog_free_button),
                    R.style.ui_mspropertydetail_common_dialog_free_textview
                )
            }
        }

        binding.cancelListener = TelCancelSuggestClickListener(this, 3)

        // The spacer is hidden only for NOT_VISIT. A null type therefore keeps it visible while
        // hiding both the quick row and the visit button.
        binding.visitSpace.visibility =
            if (visitType == VisitType.NOT_VISIT) View.GONE else View.VISIBLE

        // 問い合わせボタン文言
        run {
            binding.quickVisitButton.tag = this@MsTelCancelSuggestDialogFragment.tag
            // Tagged like the other buttons, but its bold part is the inquiry label instead of the
            // visit label.
            binding.quickVisitButton.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(
                    this,
                    getString(R.string.label_common_buy_inquiry_button)
                )
                SuumoViewUtil.appendTextAppearance(
                    binding.quickVisitButton.context,
                    this,
                    getString(R.string.label_buy_mspropertydetail_common_dialog_free_button),
                    R.style.ui_mspropertydetail_common_dialog_free_textview
                )
            }
        }

        binding.closeListener = TelCancelSuggestClickListener(this, 1)

        binding.inquiryBalloonImageView.setImageResource(inquiryBalloonResId)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss and only if a listener was attached or assigned.
        listener?.onDialogDismissed()
    }
}
