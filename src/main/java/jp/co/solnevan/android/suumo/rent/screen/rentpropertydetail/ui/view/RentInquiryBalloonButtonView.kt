/*
 * A FrameLayout that inflates its balloon button layout into itself when constructed.
 * InquiryBalloonButtonVariable holds an optional subtitle and a required appeal string.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import jp.co.solnevan.android.suumo.R

class RentInquiryBalloonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    data class InquiryBalloonButtonVariable(
        val subTitle: String?,
        val appeal: String
    )

    init {
        /**
         * The inflated layout is attached directly as a child of this view.
         */
        LayoutInflater.from(context).inflate(R.layout.uix_rentinquiryballoonbuttonview, this)
    }
}
