/*
 * Shows a notes layout in a dialog 311 dp wide, with wrapped height and a transparent window
 * background. The view with id close passes taps to InquiryConfirmClickListener together with this
 * fragment and 11.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import calvizo.core.util.DisplayUtil

class RentMapNotesDialogFragment : DialogFragment()
{
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = activity ?: throw IllegalStateException("activity is null")
        val window = dialog.window ?: throw IllegalStateException("window is null")
        val inflater = activity.layoutInflater
        // Inflating without a parent drops the root's layout size attributes, so the window size
        // set below governs the width.
        val view = inflater.inflate(R.layout.fragmentx_rent_map_notes, null) ?: throw IllegalStateException("view is null")

        // The layout must contain a view with id close, or this call fails with a null pointer.
        view.findViewById<View>(R.id.close).setOnClickListener(InquiryConfirmClickListener(this, 11))

        dialog.setContentView(view)

        val width = DisplayUtil.dpToPx(311, context)
        window.setLayout(width, WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    companion object
    {
    }
}
