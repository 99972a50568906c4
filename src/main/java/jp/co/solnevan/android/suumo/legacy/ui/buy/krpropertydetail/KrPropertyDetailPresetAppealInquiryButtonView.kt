/*
 * Inflates a layout holding an inquiry button and a preset-appeal row, and after setUp sends a tap
 * on either one to the same ActionListener. Both views are looked up by id inside setUp, so setUp
 * works only after the inflation in init, and calling it again replaces the earlier click
 * listeners.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

class KrPropertyDetailPresetAppealInquiryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview,
            this
        )
    }

    fun setUp(
        listener: ActionListener,
    ) {
        findViewById<Button>(
            R.id.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview_button
        ).setOnClickListener {
            listener.onAction()
        }
        findViewById<LinearLayout>(
            R.id.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview_presetappeal_layout
        ).setOnClickListener {
            listener.onAction()
        }
    }

    fun interface ActionListener {
        fun onAction()
    }
}
