/*
 * Shows an event's title, caption, note and body in an untitled dialog with a transparent window
 * and no callbacks to the host. onCreateDialog builds the standard dialog, removes its title and
 * background, and sets the inflated layout as content at full width. It then reads an MsEventDto
 * from the arguments and fills the bound views. Outside touches do not cancel it, so the bound
 * dismiss listener closes it.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsEventDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsEventDto
import jp.co.solnevan.android.suumo.legacy.getObjectArg
import jp.co.solnevan.android.suumo.legacy.nullToEmpty
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * イベントダイアログ
 * Listenerなどを持っていないので呼び出し元はすべきことをしたのちにこのダイアログを生成して表示すれば良い
 *
 */
class MsEventDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature is requested before setContentView, as the platform requires before
        // any content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(R.layout.fragment_buy_dialog_mseventdialog, null, false)
        dialog.setContentView(root)
        // 幅を指定する
        val w = dialog.window
        if (w != null) {
            // Full screen width, with the height following the content.
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        dialog.setCanceledOnTouchOutside(false)

        val args = arguments
        // Missing arguments give a null DTO, and every field below then receives null.
        val eventDto = if (args != null) {
            getObjectArg(args, MsEventDto::class.java)
        } else {
            null
        }

        val binding = DataBindingUtil.bind<MsEventDialogFragmentBinding>(root)
        if (binding != null) {
            // Dismisses the dialog object directly rather than the fragment.
            binding.setDismissListener { dialog.dismiss() }
            // タイトル
            binding.titleText.text = nullToEmpty(eventDto?.title)
            // ダイアログキャプション
            SuumoViewUtil.setTextOrHide(binding.captionText, eventDto?.dialogCaption)
            // 備考
            SuumoViewUtil.setTextOrHide(binding.noteText, eventDto?.dialogNote)
            // 本文
            SuumoViewUtil.setTextOrHide(binding.bodyText, eventDto?.dialogBody)
        }

        return dialog
    }
}
