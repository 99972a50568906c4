/*
 * Shows a dialog that offers to call a contact's phone number. Builder collects the number,
 * contact name, hours, holiday, free-call flag and display Pattern, packs them into a Bundle
 * through Arguments, and shows the fragment. onCreateDialog reads that Bundle back and derives the
 * title, texts, gravity and visibility flags into a Variable for the data-bound layout. It then
 * adds cancel and call buttons handled by TelDialogClickListener with the codes 0 and 1.
 * Cancelling posts a one-shot close Event to the view model found in the activity under the
 * fragment's tag.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyTelDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyTelDialogViewModel

class BuyTelDialogFragment : DialogFragment() {

    /**
     * Set the fields before calling show; tag is handed to showDialogFragment. businessHours and
     * regularHoliday may stay null and are read back as empty strings.
     */
    public class Builder {
        var telNumber: String = ""
        var freeFrag = false
        var contactName = ""
        var businessHours: String? = null
        var regularHoliday: String? = null
        var tag = ""
        var displayType = Pattern.DEFAULT

        fun show(activity: FragmentActivity) {
            //引数のセット
            val dialog = BuyTelDialogFragment()
            dialog.setArguments(Arguments(telNumber, freeFrag, contactName, businessHours, regularHoliday, displayType).bundle)
            dialog.showDialogFragment(activity, tag, true)
        }
    }

    /**
     * Stored in the Bundle by ordinal, so reordering or inserting constants changes how saved
     * arguments are read back.
     */
    enum class Pattern {
        DEFAULT,
        BUY,
        BUY_SHOP_DETAIL
    }

    /**
     * Passed to the inflate call, so the layout's binding adapters come from this component
     * instead of the default one.
     */
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    lateinit var mBinding: BuyTelDialogFragmentBinding

    /**
     * Keys the activity-scoped view model by this fragment's tag and throws when detached, so
     * cancel events reach whoever asks that activity for the same key.
     */
    fun getViewModel(): BuyTelDialogViewModel {
        return ViewModelProvider(activity ?: throw IllegalStateException("activity is null"))[tag ?: "", BuyTelDialogViewModel::class.java]
    }

    override fun onCancel(dialog: DialogInterface) {
        getViewModel().closeEvent.setValue(Event(Unit))
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Copies the fragment arguments into a fresh Bundle. With no arguments it is empty, and
        // each read below falls back to its default: the non-free title, empty texts and
        // Pattern.DEFAULT.
        val args = Arguments(arguments)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

        mBinding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.fragment_dialog_teldialog, null, false, bindingComponent)

        // The free-call flag alone picks between the two title strings; an absent flag reads as
        // false and gives the default title.
        val title = requireActivity().getString(
                if (args.bundle.getBoolean(Arguments.I_FREE_FRAGMENT)) {
                    R.string.label_fragment_dialog_teldialog_buy_free_title
                } else {
                    R.string.label_fragment_dialog_teldialog_buy_default_title
                }
        )
        val companyName = args.bundle.getString(Arguments.I_CONTACT_NAME) ?: ""
        val telNumber = args.bundle.getString(Arguments.I_TEL_NUMBER) ?: ""
        val hours = args.bundle.getString(Arguments.I_BUSINESS_HOURS).orEmpty()
        val holiday = args.bundle.getString(Arguments.I_REGULAR_HOLIDAY).orEmpty()
        val hoursAndHoliday = args.bundle.getString(Arguments.I_BUSINESS_HOURS).orEmpty()
        // Only BUY centres the company name, hides the separate hours and holiday rows, and shows
        // the combined row. DEFAULT and BUY_SHOP_DETAIL align top-start, show the separate rows
        // and hide the combined one.
        val gravity = if (args.pattern() == Pattern.BUY) Gravity.CENTER_HORIZONTAL else Gravity.START or Gravity.TOP
        val isHoursGone = args.pattern() == Pattern.BUY
        val isHolidayGone = args.pattern() == Pattern.BUY
        val isBusinessHoursAndRegularHolidayGone = args.pattern() != Pattern.BUY
        mBinding.variable = Variable(title, companyName, telNumber, hours, holiday, hoursAndHoliday, gravity, isHoursGone, isHolidayGone, isBusinessHoursAndRegularHolidayGone)

        dialog.setContentView(mBinding.root)

        //背景を消す
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //ダイアログに横幅を設定する。
        var params = dialog.window?.attributes

        // With no context, metrics is null, the width is left unchanged and the attributes are
        // reapplied as they were. Otherwise the width becomes 85 percent of the screen, for
        // example 1080 pixels gives 918.
        val resources = context?.resources
        val metrics = resources?.displayMetrics
        metrics?.let {
            val dialogWidth = (it.widthPixels * 0.85).toInt()
            params?.width = dialogWidth
        }

        dialog.window?.attributes = params //適用
        //ダイアログの外部タッチを無効
        dialog.setCanceledOnTouchOutside(false)
        // ButtonView
        mBinding.buttons.apply {
            /** ★キャンセルボタンを表示 */
            addButtonFromResourceNoWeight(
                    R.string.label_common_cancel_button,
                    4,
                    ButtonsView.Tag.closeTag,
                    TelDialogClickListener(this@BuyTelDialogFragment, 0))
            /** ★電話をかけるボタンを表示 */
            addButtonFromResourceNoWeight(
                    R.string.label_fragment_dialog_teldialog_call_button,
                    2,
                    ButtonsView.Tag.telTag,
                    TelDialogClickListener(this@BuyTelDialogFragment, 1))
        }
        return dialog
    }

    /**
     * The field constructor writes each value under its key. The Bundle constructor copies an
     * existing Bundle, so reads never go through the fragment's own arguments object.
     */
    class Arguments {
        val bundle: Bundle

        constructor(bundle: Bundle?) {
            this.bundle = Bundle().apply {
                bundle?.let { putAll(it) }
            }
        }

        constructor(telNumber: String,
                    freeFrag: Boolean,
                    contactName: String,
                    businessHours: String?,
                    regularHoliday: String?,
                    pattern: Pattern) {
            this.bundle = Bundle().apply {
                putString(I_TEL_NUMBER, telNumber)
                putBoolean(I_FREE_FRAGMENT, freeFrag)
                putString(I_CONTACT_NAME, contactName)
                putString(I_BUSINESS_HOURS, businessHours)
                putString(I_REGULAR_HOLIDAY, regularHoliday)
                putInt(I_DISPLAY_TYPE, pattern.ordinal)
            }
        }

        fun pattern(): Pattern {
            // An absent key reads as 0, which is DEFAULT. An ordinal outside the enum throws
            // ArrayIndexOutOfBoundsException.
            return Pattern.values()[bundle.getInt(I_DISPLAY_TYPE)]
        }

        companion object {
            const val I_TEL_NUMBER = "telNumber"
            const val I_FREE_FRAGMENT = "freeFrag"
            const val I_CONTACT_NAME = "contactName"
            const val I_BUSINESS_HOURS = "businessHours"
            const val I_REGULAR_HOLIDAY = "regularHoliday"
            const val I_DISPLAY_TYPE = "displayType"
        }
    }

    /**
     * Holds the values the layout binds to. equals compares all ten fields, so two instances built
     * from the same arguments are equal.
     */
    class Variable(val title: String, val companyName: String, val telNumber: String, val hours: String, val holiday: String, val hoursAndHoliday: String, val companyNameGravity: Int, val isHoursGone: Boolean, val isHolidayGone: Boolean, val isBusinessHoursAndRegularHolidayGone: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Variable) return false

            if (title != other.title) return false
            if (companyName != other.companyName) return false
            if (telNumber != other.telNumber) return false
            if (hours != other.hours) return false
            if (holiday != other.holiday) return false
            if (hoursAndHoliday != other.hoursAndHoliday) return false
            if (companyNameGravity != other.companyNameGravity) return false
            if (isHoursGone != other.isHoursGone) return false
            if (isHolidayGone != other.isHolidayGone) return false
            return isBusinessHoursAndRegularHolidayGone == other.isBusinessHoursAndRegularHolidayGone
        }

        /**
         * Folds the field hashes with the multiplier 31 in declaration order, adding the gravity
         * Int directly. It uses the same fields as equals, so equal instances hash alike.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + companyName.hashCode()
            result = 31 * result + telNumber.hashCode()
            result = 31 * result + hours.hashCode()
            result = 31 * result + holiday.hashCode()
            result = 31 * result + hoursAndHoliday.hashCode()
            result = 31 * result + companyNameGravity
            result = 31 * result + isHoursGone.hashCode()
            result = 31 * result + isHolidayGone.hashCode()
            result = 31 * result + isBusinessHoursAndRegularHolidayGone.hashCode()
            return result
        }

        override fun toString(): String {
            return "Variable(title=$title, companyName=$companyName, telNumber=$telNumber, hours=$hours, holiday=$holiday, hoursAndHoliday=$hoursAndHoliday, companyNameGravity=$companyNameGravity, isHoursGone=$isHoursGone, isHolidayGone=$isHolidayGone, isBusinessHoursAndRegularHolidayGone=$isBusinessHoursAndRegularHolidayGone)"
        }

    }

}
