/*
 * Shows a borderless dialog with a transparent background and no title, filled with a data-bound
 * layout whose close button dismisses it.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentAboutDirectMailDialogFragmentBinding

/**
 * 賃貸 - ダイレクトメール
 */
class RentAboutDirectMailDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The Android window rule requires requestFeature to run before setContentView below;
        // calling it afterwards throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Width is 85% of the screen width, e.g. 1080 px gives 918 px; with no context the default
        // width is kept.
        context?.let { context ->
            dialog.window?.attributes?.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
        }
        val binding = DataBindingUtil.inflate<RentAboutDirectMailDialogFragmentBinding>(
            LayoutInflater.from(activity),
            R.layout.fragmentx_rent_about_directmail,
            null,
            false
        )
        dialog.setContentView(binding.root)

        with(binding) {
            val listener = View.OnClickListener {
                dismiss()
            }
            closeButton.setOnClickListener(listener)
        }

        return dialog
    }

    companion object
}
