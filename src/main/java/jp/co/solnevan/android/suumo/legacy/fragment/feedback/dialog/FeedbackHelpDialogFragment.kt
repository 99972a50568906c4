/*
 * Shows a full-window help dialog built from an inflated layout whose footer ButtonsView gets one
 * close button. onCreateDialog starts from the default DialogFragment dialog and adds a weighted
 * button with an InquiryConfirmClickListener bound to this fragment. It then sets that button's
 * height from a dimension resource and makes the view the content of a transparent, match-parent
 * window.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.feedback.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener

/**
 * フィードバックのチュートリアルを表示するDialog
 */
class FeedbackHelpDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): Dialog {
        // The default dialog is kept and only its content and window are changed; the inflation
        // below throws a NullPointerException if the fragment has no activity.
        val d = super.onCreateDialog(savedInstanceState)

        // レイアウトニフレート
        @SuppressLint("InflateParams") val v =
                activity?.layoutInflater?.inflate(
                        R.layout.fragment_feedback_feedback_dialog_feedbacktutrialdialog,
                        null,
                        false)!!

        // ButtonView
        val bv = v.findViewById<View>(R.id.fragment_feedback_feedback_dialog_feedbacktutrialdialog_footer_buttonsview) as ButtonsView
        // The same other1Tag is used just below to find the created button again.
        bv.addWeightedButton(
                getString(R.string.label_fragment_feedback_feedback_dialog_feedbacktutrialdialog_close),
                3,
                ButtonsView.Tag.other1Tag,
                InquiryConfirmClickListener(this, 24))
        // The height is set after adding, so the dimension resource replaces whatever height the
        // button was given by addWeightedButton.
        bv.findViewWithTag<Button>(ButtonsView.Tag.other1Tag)
                .layoutParams.height =
                resources.getDimensionPixelSize(
                        R.dimen.fragment_feedback_feedback_dialog_feedbacktutrialdialog_footer_button_height)
        d.setContentView(v)

        // ワイドViewに設定する
        d.window?.setLayout(-1, -1)
        // The window was stretched to -1 by -1 (MATCH_PARENT both ways) above, so the transparent
        // background leaves only the layout's own drawing visible.
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return d
    }

    companion object
}
