/*
 * Inflates its balloon button layout as its only child at construction and adds no further
 * behavior. The nested data class pairs an optional Int subTitle with a required Int appeal.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import jp.co.solnevan.android.suumo.R

class RentInquiryBalloonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    data class InquiryBalloonButtonVariable(val subTitle: Int?, val appeal: Int)

    init {
        // inflate layout
        LayoutInflater.from(context).inflate(R.layout.uix_rentinquiryballoonbuttonview, this)
    }
}
