/*
 * Inflates a fixed layout holding an inquiry button and a preset-appeal row, and sends taps on
 * either of them to the single listener given to setUp.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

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
        // With a non-null root and no attach flag, inflate adds the layout to this view, so the
        // findViewById calls in setUp can find its children.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview, this)
    }
    fun setUp(listener: PresetAppealListener) {
        findViewById<Button>(R.id.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview_button).setOnClickListener { listener.onClick() }
        findViewById<LinearLayout>(R.id.ui_buy_krpropertydetail_krpropertydetailpresetappealinquirybuttonview_presetappeal_layout).setOnClickListener { listener.onClick() }
    }

    interface PresetAppealListener {
        fun onClick()
    }
}
