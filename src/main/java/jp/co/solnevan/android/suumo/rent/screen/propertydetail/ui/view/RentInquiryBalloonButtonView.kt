/*
 * Inflates a fixed layout into this frame at construction, adding it as a child. It also declares
 * InquiryBalloonButtonVariable, which holds an optional subtitle and appeal text that this class
 * never reads.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import jp.co.solnevan.android.suumo.R

class RentInquiryBalloonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.uix_rentinquiryballoonbuttonview, this)
    }

    companion object {

    }

    data class InquiryBalloonButtonVariable(
        val subTitle: String?,
        val appeal: String
    ) {
        companion object
    }
}
