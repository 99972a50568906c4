/*
 * Shows a full-screen inquiry suggestion popup with an inquiry button, a quick-visit row and a
 * visit button. These are chosen by a VisitType and two balloon drawable ids, read lazily from the
 * required arguments. Whether the inquiry balloon differs from the default decides the banner
 * image and its margin. Clicks go through InquirySuggestClickListener with an integer kind, and a
 * checkbox keeps checked up to date for onDismiss to report to the DialogListener. Building the
 * dialog also stores false under the hidden-popup preference key.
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
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelSuggestPopupDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.DisplayUtil

class RalvoVelSuggestPopupDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_VISIT_TYPE = "KEY_VISIT_TYPE"
        private const val KEY_QUICK_VISIT_BALLOON = "KEY_QUICK_VISIT_BALLOON"
        private const val KEY_INQUIRY_BALLOON = "KEY_INQUIRY_BALLOON"
        private const val INQUIRY_SUGGEST_HIDDEN_KEY = "ms_inquiry_suggest_popup_hidden"
    }

    /**
     * 物件詳細の訪問種別
     */
    private val visitType by lazy {
        // requireArguments throws when no arguments were set. API 33+ uses the typed overload and
        // older versions cast, and a missing or mismatched value falls back to NOT_VISIT.
        requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable(KEY_VISIT_TYPE, VisitType::class.java)
            else
                it.getSerializable(KEY_VISIT_TYPE) as? VisitType
        } ?: VisitType.NOT_VISIT
    }

    /**
     * クイック訪問ポップアップ吹き出し画像のリソースId
     */
    private val quickVisitBalloonResId by lazy {
        // Because a default is passed to getInt, a missing key yields the default balloon rather
        // than 0.
        requireArguments().getInt(KEY_QUICK_VISIT_BALLOON, R.drawable.ic_buy_ms_quickvisit_balloon)
    }

    /**
     * 問い合わせポップアップ吹き出し画像のリソースId
     */
    private val inquiryBalloonResId by lazy {
        // onCreateDialog compares against this same default to decide whether the balloon was
        // replaced.
        requireArguments().getInt(KEY_INQUIRY_BALLOON, R.drawable.ic_buy_ms_inquiry_twomin_balloon)
    }

    enum class VisitType {
        QUICK_VISIT, VISIT, NOT_VISIT
    }

    interface DialogListener {
        fun onCheckedChanged(checked: Boolean)
        fun onQuickVisitClicked()
        fun onVisitClicked()
        fun onInquiryClicked()
    }

    /**
     * onAttach overwrites this with the host context when that implements DialogListener, and with
     * null otherwise, so a value assigned before attach does not survive it.
     */
    var listener: DialogListener? = null

    /**
     * 次から表示しないか
     */
    var checked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        val binding =
            DataBindingUtil.inflate<RalvoVelSuggestPopupDialogFragmentBinding>(
                inflater,
                R.layout.fragment_buy_dialog_msinquirysuggestpopupdialog,
                null,
                false
            )
        dialog.setContentView(binding.root)
        // The window fills the screen both ways on a transparent background, so the inflated
        // layout alone decides what is drawn over the host.
        dialog.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.bannerClickListener = InquirySuggestClickListener(this, 0)

        // 吹出し画像とマージンの切り替え
        binding.bannerImageView.let {
            // Example: with no KEY_INQUIRY_BALLOON the id is the twomin default, so this is false,
            // the preset_off banner shows and a 4dp bottom margin is set; any other id gives
            // preset_on and keeps the laid-out margin.
            val balloonImageReplaced = inquiryBalloonResId != R.drawable.ic_buy_ms_inquiry_twomin_balloon

            it.setImageResource(
                if (balloonImageReplaced)
                    R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry_preset_on
                else
                    R.drawable.bnr_fragment_buy_dialog_msinquirysuggestpopupdialog_inquiry_preset_off
            )

            if (!balloonImageReplaced) {
                it.setViewMargins(
                    bottom = DisplayUtil.dpToPx(4, requireContext())
                )
            }
        }

        // Only NOT_VISIT zeroes the inquiry button's bottom margin; the other types keep the
        // layout's margin.
        if (visitType == VisitType.NOT_VISIT) {
            // 訪問出来ない物件ではここのレイアウトを調整
            binding.inquiryButton.setViewMargins(bottom = 0)
        }

        // Each local helper builds fresh text when called: a main label in bold monospace followed
        // by the free label in the free_textview style.
        fun getInquiryButtonText(): SpannableStringBuilder {
            val mainButtonLabel = getString(R.string.label_common_buy_inquiry_button)
            val subButtonLabel = getString(R.string.label_buy_mspropertydetail_common_dialog_free_button)

            return SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(this, mainButtonLabel)
                SuumoViewUtil.appendTextAppearance(
                    requireContext(),
                    this,
                    subButtonLabel,
                    R.style.ui_mspropertydetail_common_dialog_free_textview
                )
            }
        }

        binding.inquiryButton.text = getInquiryButtonText()
        // Kind 2 is the listener's inquiry call, kind 1 its quick-visit call.
        binding.inquiryButtonListener = InquirySuggestClickListener(this, 2)

        // 問い合わせ吹き出し画像
        binding.inquiryBalloonImageView.setImageResource(inquiryBalloonResId)

        // クイック訪問ボタン文言
        fun getQuickVisitButtonText(): SpannableStringBuilder {
            // Produces the same label pair as getVisitButtonText below, since both use the visit
            // label.
            val mainButtonLabel = getString(R.string.label_common_buy_visit_button)
            val subButtonLabel = getString(R.string.label_buy_mspropertydetail_common_dialog_free_button)

            return SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(this, mainButtonLabel)
                SuumoViewUtil.appendTextAppearance(
                    requireContext(),
                    this,
                    subButtonLabel,
                    R.style.ui_mspropertydetail_common_dialog_free_textview
                )
            }
        }

        // Visible only for QUICK_VISIT; NOT_VISIT, which is also the fallback type, hides it.
        binding.quickLayout.visibility = if (visitType == VisitType.QUICK_VISIT) View.VISIBLE else View.GONE
        binding.quickButton.text = getQuickVisitButtonText()
        binding.quickButtonListener = InquirySuggestClickListener(this, 1)

        // クイック訪問吹き出し画像
        binding.quickVisitBalloonImageView.setImageResource(quickVisitBalloonResId)

        // 訪問ボタン文言
        fun getVisitButtonText(): SpannableStringBuilder {
            val mainButtonLabel = getString(R.string.label_common_buy_visit_button)
            val subButtonLabel = getString(R.string.label_buy_mspropertydetail_common_dialog_free_button)

            return SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(this, mainButtonLabel)
                SuumoViewUtil.appendTextAppearance(
                    requireContext(),
                    this,
                    subButtonLabel,
                    R.style.ui_mspropertydetail_common_dialog_free_textview
                )
            }
        }

        // closeButton carries the visit text, shows only for VISIT, and is paired with
        // closeListener of kind 3.
        binding.closeButton.let {
            val visitButtonVisibility = if (visitType == VisitType.VISIT) View.VISIBLE else View.GONE
            it.visibility = visitButtonVisibility
            it.text = getVisitButtonText()
            binding.closeListener = InquirySuggestClickListener(this, 3)
        }

        // Each toggle overwrites checked, so onDismiss passes the last state, or false if the box
        // was never toggled.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> checked = isChecked }

        // 表示しないを解除する
        PreferenceUtil.putBoolean(requireContext(), INQUIRY_SUGGEST_HIDDEN_KEY, false)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports checked on every dismissal, after super.onDismiss, whether or not the box was
        // touched.
        listener?.onCheckedChanged(checked)
    }
}
