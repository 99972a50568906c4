/*
 * Builds a full-screen, title-less dialog with a transparent window background that shows an
 * interest count from its arguments and routes its buttons and the back key onward. The listener
 * comes from the host context on attach when that context implements DialogListener, or can be set
 * directly. The OK, cancel and close buttons get PreventionDialogClickListener with codes 0, 1 and
 * 2. The back key goes through DialogKeyListener kind 0, which calls onDismissRequested and then
 * dismisses.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsPreventionDialogFragmentBinding
import calvizo.core.util.DisplayUtil

class RentInquiryCardsPreventionDialogFragment : DialogFragment() {

    interface DialogListener {
        fun onDismissRequested()
        fun onConfirmClicked()
        fun onCloseClicked()
    }

    /**
     * Stays null when the host context does not implement DialogListener, so every use goes
     * through a safe call.
     */
    var listener: DialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            listener = context
        }
    }

    @Suppress("MagicNumber")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Without arguments the plain default dialog is returned, with no content or handlers; a
        // missing count key reads as 0.
        arguments?.let { args ->
            val interestCount  = args.getInt(
                RentInquiryCardsPreventionDialogFragment.BundleKey.INTEREST_COUNT
            )

            // requestFeature has to run before setContentView below, since a window rejects
            // feature requests once content is added.
            dialog.window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            activity?.let {
                val data = DataBindingUtil.inflate<RentInquiryCardsPreventionDialogFragmentBinding>(
                    LayoutInflater.from(it), R.layout.fragment_rent_dialog_rentinquirycards_preventiondialog,
                    null,
                    false
                )

                dialog.setContentView(data.root)

                // クリック イベントを設定
                data.setOkHandler(PreventionDialogClickListener(this, 0))
                // クリック イベントを設定
                data.setCancelHandler(PreventionDialogClickListener(this, 1))

                // クリック イベントを設定
                data.setCloseHandler(PreventionDialogClickListener(this, 2))

                // 件数を設定
                data.setMessageText(interestCount.toString())

                // Set after the content so the dialog's window fills the whole screen instead of
                // wrapping its layout.
                dialog.window?.setLayout(
                    DisplayUtil.getScreenWidth(context),
                    DisplayUtil.getScreenHeight(context)
                )


                dialog.setOnKeyListener(DialogKeyListener(this, 0))
            }
        }

        return dialog
    }


    /**
     * Key under which callers put the count that onCreateDialog reads and shows.
     */
    class BundleKey {
        companion object {
            const val INTEREST_COUNT : String = "interest_count"
        }
    }

    companion object
}
