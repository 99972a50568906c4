/*
 * Shows a full-screen dialog that suggests an inquiry for a rent property, built from a
 * PropertyInfo found in the fragment arguments. onCreateDialog inflates the layout, attaches click
 * listeners for its areas and builds the styled headline and price text. Results go back as
 * fragment results keyed by this class's canonical name plus a ResultKey name; setResultListener
 * builds the same key on the activity side. A back press and dismissWithResult both send DISMISS
 * with the checkbox state and whether an inquiry was made.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog

import app.rentdetail.RentDetailClickListener
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquirySuggestDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

import kotlinx.parcelize.Parcelize

class RentInquirySuggestDialogFragment : DialogFragment() {

    interface DialogListener

    enum class BundleKey {
        IS_CHECKED,
        IS_INQUIRED,
        HANKYO_TYPE,
    }

    enum class ResultKey {
        INQUIRY,
        CHECK_DISABLE,
        DISMISS,
    }

    /**
     * Sent as IS_CHECKED on dismissal; it stays false unless assigned from outside this class.
     */
    var checked = false

    @Parcelize
    data class PropertyInfo(
        val rent: String,
        val managementExpense: String,
        val propertyInfo: String,
        val hankyoType: String,
    ) : Parcelable

    fun dismissWithResult(inquired: Boolean) {
        val resultKey = ResultKey.DISMISS
        // The key joins the class's canonical name and the key name, for example
        // "…RentInquirySuggestDialogFragmentDISMISS". An activity listener gets this result only
        // when the dialog was shown with that activity's supportFragmentManager.
        parentFragmentManager.setFragmentResult(
            "${RentInquirySuggestDialogFragment::class.java.canonicalName.orEmpty()}${resultKey.name}",
            Bundle().apply {
                putBoolean(BundleKey.IS_CHECKED.name, checked)
                putBoolean(BundleKey.IS_INQUIRED.name, inquired)
            },
        )
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Without PropertyInfo in the arguments, the plain dialog is returned with no content and
        // no back handling.
        val propertyInfo = (arguments?.getParcelableCompat(PropertyInfo::class.java))
            ?: return dialog
        // The window must request no title before setContentView below, because Android rejects
        // feature requests once content is added.
        dialog.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (dialog as ComponentDialog).onBackPressedDispatcher?.addCallback(this) {
            dismissWithResult(inquired = false)
        }
        activity?.let { activity ->
            val binding = RentInquirySuggestDialogFragmentBinding.inflate(
                LayoutInflater.from(activity)
            )
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 空室問い合わせ, チェックボックス and the area outside the dialog
            binding.setFirstLayoutClickListener(RentDetailClickListener(0, this, propertyInfo))
            binding.setSecondLayoutClickListener(RentDetailClickListener(1, this, binding))
            binding.setRootClickListener(InquiryConfirmClickListener(this, 17))
            // The headline is built from segments appended in order, each with its own size in dp
            // and a highlight colour or black.
            val subTitleBuilder = SpannableStringBuilder()
            subTitleBuilder.appendStyledText(activity, "1", 20, true)
            subTitleBuilder.appendStyledText(activity, "分", 18, true)
            subTitleBuilder.appendStyledText(activity, "で", 14, false)
            subTitleBuilder.appendStyledText(activity, "空室問い合わせ", 20, true)
            subTitleBuilder.appendStyledText(activity, "ができる", 14, false)
            subTitleBuilder.appendStyledText(activity, "！", 15, false)
            // A SpannedString copy hands the binding text that later edits to the builder cannot
            // change.
            binding.headline = SpannedString(subTitleBuilder)
            val description = SpannableStringBuilder()
            // The rent stays unstyled and only the management expense gets 14dp; if the rent text
            // is 5 characters long, the size span runs from index 5 to the end.
            description.append(propertyInfo.rent)
            val managementExpenseSize = 14
            val spannable = AbsoluteSizeSpan(managementExpenseSize, true)
            val expenseStart = description.length
            description.append(propertyInfo.managementExpense)
            spannable.also {
                description.setSpan(spannable, expenseStart, description.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.description = SpannedString(description)
            binding.message = propertyInfo.propertyInfo
        }
        return dialog
    }

    private fun SpannableStringBuilder.appendStyledText(
        activity: FragmentActivity,
        string: String,
        size: Int,
        emphasis: Boolean,
    ) {
        val color =
            ContextCompat.getColor(activity, if (emphasis) R.color.gl_orange4 else R.color.gl_black)
        val foregroundSpan = ForegroundColorSpan(color)
        // The second argument makes the size count in density-independent pixels rather than raw
        // pixels.
        val sizeSpan = AbsoluteSizeSpan(size, true)
        // Start is taken before the append, so both spans cover only the new segment. With an
        // exclusive end, text appended later stays outside these spans.
        val start = length
        append(string)
        setSpan(sizeSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(foregroundSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    companion object {
        /**
         * Registered on the activity's supportFragmentManager with the activity as lifecycle
         * owner, so results arrive only while the activity is at least started. The key matches
         * the one dismissWithResult builds.
         */
        fun RentPropertyDetailActivity.setResultListener(
            key: ResultKey,
            listener: (Bundle) -> Unit,
        ) {
            supportFragmentManager.setFragmentResultListener(
                "${RentInquirySuggestDialogFragment::class.java.canonicalName.orEmpty()}${key.name}",
                this,
                { _, bundle -> listener(bundle) },
            )
        }
    }
}
