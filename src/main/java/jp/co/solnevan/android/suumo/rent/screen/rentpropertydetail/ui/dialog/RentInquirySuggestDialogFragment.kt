/*
 * Shows a dialog of property details with three suggestion buttons and a do-not-show-again
 * checkbox, and reports each action to a DialogListener implemented by the attaching Context.
 * onCreateDialog reads PropertyInfo from the arguments, sizes the window, then inflates and binds
 * the layout. Suggestion taps send the tapped button's tag string. Checkbox changes are forwarded
 * at once and remembered in checked. On dismissal, a checked box writes false to the
 * rent_detail_inquirysuggest_show_flag preference, and the listener is told the dialog closed
 * while notifyOnDismiss is true.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquirySuggestDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableOf
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil

import calvizo.core.util.DisplayUtil

/**
 * 問い合わせサジェストダイアログ
 */
class RentInquirySuggestDialogFragment : DialogFragment(),
    CompoundButton.OnCheckedChangeListener {

    interface DialogListener {
        /**
         * サジェスト選択時の操作受信
         * @param suggestType [String] サジェスト種別
         */
        fun onSuggestionSelected(suggestType: String)

        /**
         * 次回以降表示しない設定時の操作受信
         * @param isChecked trueの場合、次回以降表示しない設定となる
         */
        fun onDontShowAgainChanged(isChecked: Boolean)

        /**
         * ダイアログを閉じた際のコールバック操作受信
         */
        fun onInquirySuggestDismissed()
    }

    /**
     * Assigned only in onCreateDialog when the arguments hold a PropertyInfo; reading it before
     * then throws.
     */
    private lateinit var propertyInfo: PropertyInfo
    /**
     * Set in onAttach only when the Context implements DialogListener; otherwise every callback
     * call is skipped.
     */
    private var dialogListener: DialogListener? = null
    /**
     * Last checkbox state, read in onDismiss to decide whether the show flag preference is
     * written; it is not saved across recreation.
     */
    private var checked = false
    /**
     * Gates onInquirySuggestDismissed in onDismiss.
     */
    private var notifyOnDismiss = true

    /**
     * ダイアログに表示する物件情報
     */
    data class PropertyInfo(
        val rent: String,
        val managementExpense: String,
        val propertyInfo: String,
        val hankyoType: String,
    ) : Parcelable {

        // 読み出せない値は空文字として扱う
        constructor(p: Parcel) : this(
            p.readString() ?: "",
            p.readString() ?: "",
            p.readString() ?: "",
            p.readString() ?: "",
        )

        override fun describeContents(): Int = 0

        /**
         * Writes the four fields in constructor order; the Parcel constructor reads them back in
         * that same order, so both must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(rent)
            out.writeString(managementExpense)
            out.writeString(propertyInfo)
            out.writeString(hankyoType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PropertyInfo> = object : Parcelable.Creator<PropertyInfo> {
                override fun createFromParcel(source: Parcel): PropertyInfo = PropertyInfo(source)

                override fun newArray(size: Int): Array<PropertyInfo?> = arrayOfNulls(size)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            dialogListener = context
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checked = isChecked
        dialogListener?.onDontShowAgainChanged(checked)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Without PropertyInfo in the arguments, the plain dialog is returned with no styling or
        // content, and propertyInfo stays uninitialised.
        val info = arguments?.getParcelableOf(PropertyInfo::class.java) ?: return dialog
        propertyInfo = info

        val window = dialog.window
        // Window features are set here, before setContentView below, because requestFeature throws
        // once content has been added.
        window?.apply {
            // タイトルバー非表示
            requestFeature(Window.FEATURE_NO_TITLE)
            // 背景を透明にする
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 画面幅から左右の余白を引いた幅にする
            setLayout(
                DisplayUtil.getDisplayWidth(this@RentInquirySuggestDialogFragment.context) -
                    DisplayUtil.dpToPx(30, this@RentInquirySuggestDialogFragment.context),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // If no activity is attached, the dialog keeps its window styling but gets no layout.
        val activity = activity ?: return dialog
        val inflater = LayoutInflater.from(activity)
        val binding = DataBindingUtil.inflate<RentInquirySuggestDialogFragmentBinding>(
            inflater,
            R.layout.fragment_rent_dialog_rentinquirysuggestdialog,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        dialog.setContentView(binding.root)
        binding.setPropertyInfo(propertyInfo)

        // Each button's tag carries its suggestion type; a missing or non-String tag is sent as an
        // empty string.
        binding.firstSuggestionButton.setOnClickListener { dialogListener?.onSuggestionSelected(it.tag as? String ?: "") }
        binding.secondSuggestionButton.setOnClickListener { dialogListener?.onSuggestionSelected(it.tag as? String ?: "") }
        binding.thirdSuggestionButton.setOnClickListener { dialogListener?.onSuggestionSelected(it.tag as? String ?: "") }
        binding.dontShowAgainCheckBox.apply {
            // With saving disabled the box is not restored after recreation, so it starts
            // unchecked, in step with checked, which also starts false.
            isSaveEnabled = false
            setOnCheckedChangeListener(this@RentInquirySuggestDialogFragment)
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // context is checked first because requireContext throws once the fragment is detached.
        if (context != null && checked) {
            PreferenceUtil.putBoolean(requireContext(), "rent_detail_inquirysuggest_show_flag", false)
        }
        // The listener hears of the dismissal only after the preference write above.
        if (notifyOnDismiss) {
            dialogListener?.onInquirySuggestDismissed()
        }
    }
}
