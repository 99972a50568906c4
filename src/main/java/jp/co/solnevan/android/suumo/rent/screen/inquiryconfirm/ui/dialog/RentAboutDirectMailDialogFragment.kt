/*
 * Shows an untitled dialog with a transparent window whose content is an inflated layout holding a
 * scroll view. Tapping the frame dismisses it, and a top border is shown while more content lies
 * below the visible part. The window is sized to the screen minus fixed margins.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentAboutDirectMailDialogFragmentBinding
import calvizo.core.util.DisplayUtil

class RentAboutDirectMailDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Nothing can be styled without a window, so the method fails at once.
        val window = dialog.window ?: throw IllegalStateException("window is null")

        // The feature has to be requested before setContentView below, because Android rejects
        // feature requests once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = DataBindingUtil.inflate<RentAboutDirectMailDialogFragmentBinding>(
            LayoutInflater.from(activity),
            R.layout.fragmentx_rent_about_directmail,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )

        binding.frameLayout.setOnClickListener { dismiss() }

        // canScrollVertically(1) is true while content remains below, so the border hides once the
        // end is reached.
        val scrollListener = View.OnScrollChangeListener { view, _, _, _, _ ->
            binding.topBorderView.isVisible = view.canScrollVertically(1)
        }

        binding.scrollView.setOnScrollChangeListener(scrollListener)

        dialog.apply {
            setContentView(binding.root)
        }

        // The width and height set in attributes afterwards replace the MATCH_PARENT values passed
        // to setLayout.
        window.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // ダイアログ幅を画面に合わせて調整
            attributes = attributes.apply {
                // Width is the screen width less 48dp and height is the screen height less 112dp,
                // both converted to pixels with the fragment's context.
                width = (resources.displayMetrics.widthPixels) - DisplayUtil.dpToPx(
                    48,
                    this@RentAboutDirectMailDialogFragment.context
                )
                height = (resources.displayMetrics.heightPixels) - DisplayUtil.dpToPx(
                    112,
                    this@RentAboutDirectMailDialogFragment.context
                )
            }
        }

        return dialog
    }

    companion object {}
}
