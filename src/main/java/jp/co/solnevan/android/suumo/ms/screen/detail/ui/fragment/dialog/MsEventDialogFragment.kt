/*
 * Shows an event announcement dialog with no title bar on a transparent window that spans the
 * screen's width and is as tall as its content. An MsEventDto read from the fragment arguments
 * supplies the title and the optional caption, note and body. The bound layout gets a
 * ViewClickListener built from this same dialog as its handler.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsEventDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener

/**
 * イベントの告知ダイアログ
 */
class MsEventDialogFragment : DialogFragment() {

    companion object {}


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature is requested before setContentView below, because Android rejects
        // window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(activity).inflate(
            R.layout.fragment_buy_dialog_mseventdialog,
            null,
            false
        )
        dialog.setContentView(view)
        // The width fills the screen, while the height follows the inflated layout's content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only outside touches are blocked from cancelling; back-press cancelling stays as the
        // base dialog sets it.
        dialog.setCanceledOnTouchOutside(false)

        val dto = arguments?.let {
            it.getParcelableCompat(MsEventDto::class.java)
        }
        val binding = DataBindingUtil.bind<MsEventDialogFragmentBinding>(view)

        binding?.setHandler(ViewClickListener(dialog as ComponentDialog, 1))

        binding?.run {
            // With no arguments or no dto every value here is null: the title still goes through
            // orDash, while the three dialog texts go to setTextOrHide.
            titleView.text = dto?.title.orDash()
            SuumoViewUtil.setTextOrHide(captionView, dto?.dialogCaption)
            SuumoViewUtil.setTextOrHide(noteView, dto?.dialogNote)
            SuumoViewUtil.setTextOrHide(bodyView, dto?.dialogBody)
        }

        return dialog
    }
}
