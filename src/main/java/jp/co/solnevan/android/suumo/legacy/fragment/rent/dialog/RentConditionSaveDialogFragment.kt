/*
 * Builds the rent search-condition save dialog from a custom layout: a counter shows
 * MyconditionDao's count, a close view gets a CloseClickListener, and the window gets a fixed
 * width and a transparent background. Any missing activity, window or view throws
 * IllegalStateException.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.CloseClickListener
import calvizo.core.util.DisplayUtil

/**
 * 賃貸検索条件保存DialogFragmentクラスです。
 */
class RentConditionSaveDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Throws if the fragment is detached, since the inflater comes from the activity.
        val activity: Activity = this.activity ?: throw IllegalStateException("activity is null")
        val window: Window = dialog.window ?: throw IllegalStateException("window is null")

        // With a null parent, the root's layout params are ignored; the width is set on the window
        // below.
        val view: View = activity.layoutInflater.inflate(R.layout.fragment_rent_dialog_rentconditionsavedialog, null, false)
                ?: throw IllegalStateException("view is null")

        val currentConditionCountTextView: TextView = view.findViewById(R.id.fragment_rent_dialog_rentconditionsavedialog_current_condition_count_textview) as TextView?
                ?: throw IllegalStateException("view is null")
        // Read once per dialog creation; the shown count does not update while the dialog is open.
        currentConditionCountTextView.text = MyconditionDao(context).count().toString()

        val closeView: View = view.findViewById(R.id.fragment_rent_dialog_rentconditionsavedialog_close_view)
                ?: throw IllegalStateException("view is null")
        closeView.setOnClickListener(CloseClickListener(this, 20))

        dialog.setContentView(view)
        window.setLayout(DisplayUtil.a(291, context), LayoutParams.WRAP_CONTENT)
        // Color 0 has zero alpha, making the default window background transparent.
        window.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

}
