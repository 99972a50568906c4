/*
 * Builds a dialog around a data-bound layout that shows the count MyconditionDao returns, read
 * once when the dialog is created and not refreshed while it is shown. The whole container passes
 * taps to InquiryConfirmClickListener together with this fragment and 10. The window is 291 dp
 * wide, wraps its height and has no visible background of its own.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentConditionsavedialogBinding
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import calvizo.core.util.DisplayUtil

class RentConditionSaveDialogFragment : DialogFragment()
{
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Fails fast when the fragment is not attached or the dialog has no window, since both are
        // needed below.
        val activity = activity ?: throw IllegalStateException("activity is null")
        val window = dialog.window ?: throw IllegalStateException("window is null")
        val inflater = activity.layoutInflater

        val binding: RentConditionsavedialogBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.rent_conditionsavedialog,
            null,
            false
        )

        binding.text = MyconditionDao(context).count().toString()
        binding.containerLayout.setOnClickListener(InquiryConfirmClickListener(this, 10))

        dialog.setContentView(binding.root)

        val width = DisplayUtil.dpToPx(291, context)
        window.setLayout(width, WRAP_CONTENT)
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
