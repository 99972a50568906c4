/*
 * Shows a phone-number dialog with a company name, business hours, a regular holiday and Cancel
 * and Call buttons. TelDialogBuilder.show writes its fields into the fragment's arguments under
 * string keys, stores the pattern as its ordinal, and hands the fragment and title to
 * DialogUtils.showDialogFragment. onCreateDialog reads the same keys back and picks the title
 * resource from freeFrag. It sets gravity and visibility flags from the pattern, then passes them
 * all to the binding as one Variable. Cancel is reported through a TelDialogViewModel scoped to
 * the activity and keyed by this fragment's tag.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import component.BindingComponent
import databinding.BuyTelDialogBinding
import event.Event
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.ButtonsView
import listener.ActionCallListener
import listener.CancelClickListener
import util.DialogUtils
import viewmodel.TelDialogViewModel

/**
 * 電話番号表示ダイアログ.
 */
class BuyTelDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateDialog, so it must not be read before the dialog is created.
     */
    private lateinit var mBinding: BuyTelDialogBinding

    private var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * TelDialogViewModelのgetter.
     *
     * @return TelDialogViewModel
     * @throws IllegalStateException activityがnullの時
     */
    private val viewModel: TelDialogViewModel
        get() = activity?.let {
            // The ViewModel belongs to the activity, so any code that asks for it with the same
            // key in that activity gets the same instance and sees cancelEvent.
            ViewModelProvider(it).get(tag ?: "", TelDialogViewModel::class.java)
        } ?: throw IllegalStateException("activity is null")

    /**
     * - 本ダイアログ表示パターン
     *
     */
    enum class Pattern {
        /**
         * これ以外の定義パターン
         */
        DEFAULT,
        BUY,
        BUY_SHOP_DETAIL
    }

    override fun onCancel(dialog: DialogInterface) {
        // Wrapped in an Event so an observer handles each cancel once; touches outside never get
        // here because of setCanceledOnTouchOutside(false).
        viewModel.cancelEvent.value = Event(Unit)
    }

    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val args = arguments
        // Copies the arguments into a new Bundle, so with no arguments each read falls back:
        // getBoolean gives false, getInt gives 0 and getString gives null.
        val data: Bundle = Bundle().apply {
            args?.let {
                this.putAll(it)
            }
        }
        // Must run before setContentView, as Android rejects requestFeature once content has been
        // added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(FLAG_FULLSCREEN, FLAG_LAYOUT_IN_SCREEN)
        val inflater: LayoutInflater = requireActivity().layoutInflater
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_teldialog, null, false, dataBindingComponent)
        // A missing freeFrag reads as false and selects the default title.
        val title: String = when (data.getBoolean("freeFrag")) {
            true -> {
                requireActivity().getString(R.string.label_fragment_dialog_teldialog_buy_free_title)
            }
            false -> {
                requireActivity().getString(R.string.label_fragment_dialog_teldialog_buy_default_title)
            }
        }
        val companyName: String = data.getString("contactName") ?: ""
        // The stored ordinal is indexed into values(), so 1 maps to BUY and gives
        // CENTER_HORIZONTAL, a missing key gives 0, DEFAULT, with TOP|START, and an out-of-range
        // number throws.
        val companyNameGravity: Int = when (Pattern.values()[data.getInt("displayType")]) {
            Pattern.BUY -> {
                Gravity.CENTER_HORIZONTAL
            }
            else -> {
                Gravity.TOP or Gravity.START
            }
        }
        val telNumber: String = data.getString("telNumber") ?: ""
        val hours: String = DialogUtils.nullToEmpty(data.getString("businessHours"))
        val holiday: String = DialogUtils.nullToEmpty(data.getString("regularHoliday"))
        val hoursAndHoliday: String = DialogUtils.nullToEmpty(data.getString("businessHours"))
        // For BUY the separate hours and holiday lines are hidden and the combined line is shown;
        // for DEFAULT and BUY_SHOP_DETAIL it is the other way round.
        val isHoursGone: Boolean = Pattern.values()[data.getInt("displayType")] == Pattern.BUY
        val isHolidayGone: Boolean = Pattern.values()[data.getInt("displayType")] == Pattern.BUY
        val isBusinessHoursAndRegularHolidayGone: Boolean = Pattern.values()[data.getInt("displayType")] != Pattern.BUY
        // Variables Set
        mBinding.setVariables(
            Variable(
                title,
                companyName,
                telNumber,
                hours,
                holiday,
                hoursAndHoliday,
                companyNameGravity,
                isHoursGone,
                isHolidayGone,
                isBusinessHoursAndRegularHolidayGone
            )
        )
        dialog.setContentView(mBinding.root)
        // A color of 0 is fully transparent, so only the bound layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val wlp = dialog.window?.attributes
        context?.resources?.displayMetrics?.let {
            // The dialog takes 85% of the screen width, for example 918 px on a 1080 px screen.
            wlp?.width = (it.widthPixels * 0.85).toInt()
        }
        // The edited attributes are assigned back so that the window applies the new width.
        dialog.window?.attributes = wlp
        dialog.setCanceledOnTouchOutside(false)
        // Cancel is added before Call, so the buttons appear in that order.
        mBinding.buttonsView.let { buttonsView ->
            buttonsView.addButtonFromResourceWithDefaultWeight(
                R.string.label_common_cancel_button,
                4,
                ButtonsView.ButtonType.CANCEL,
                CancelClickListener(this, 12))
            buttonsView.addButtonFromResourceWithDefaultWeight(
                R.string.label_fragment_dialog_teldialog_call_button,
                2,
                ButtonsView.ButtonType.CALL,
                ActionCallListener(this, 14)
            )
        }
        return dialog
    }

    data class Variable(
        /** タイトル */
        val title: String,
        /** 会社名 */
        val companyName: String,
        /** 電話番号 */
        val telNumber: String,
        /** 営業時間 */
        val hours: String,
        /** 定休日 */
        val holiday: String,
        /** 営業時間と定休日 */
        val hoursAndHoliday: String,
        /** 会社名Gravity */
        val companyNameGravity: Int,
        /** 営業時間非表示 */
        val isHoursGone: Boolean,
        /** 定休日非表示 */
        val isHolidayGone: Boolean,
        /** 営業時間と定休日非表示 */
        val isBusinessHoursAndRegularHolidayGone: Boolean
    )

    companion object {
        /** デフォルト値. */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Collects the values for the dialog; show must be called last to build and display it.
     */
    class TelDialogBuilder {
        var freeFrag: Boolean = false
        var businessHours: String? = null
        var regularHoliday: String? = null
        var title = ""
        var telNumber = ""
        var contactName = ""
        var pattern: Pattern = Pattern.DEFAULT

        /**
         * 表示.
         *
         * @param activity アクティビティ
         */
        fun show(activity: FragmentActivity) {
            BuyTelDialogFragment().let { dialog ->
                Bundle().apply {
                    putString("telNumber", telNumber)
                    putBoolean("freeFrag", freeFrag)
                    putString("contactName", contactName)
                    putString("businessHours", businessHours)
                    putString("regularHoliday", regularHoliday)
                    // Only the ordinal is stored, so reordering Pattern would change how arguments
                    // already written are read back.
                    putInt("displayType", pattern.ordinal)
                    dialog.arguments = this
                }
                // The builder's title goes to DialogUtils and is not put in the Bundle; the
                // heading inside the dialog comes from string resources.
                DialogUtils.showDialogFragment(dialog, activity, title, true)
            }
        }
    }
}
