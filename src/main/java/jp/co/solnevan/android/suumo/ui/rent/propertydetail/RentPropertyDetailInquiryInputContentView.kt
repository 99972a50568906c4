/*
 * A LinearLayout whose onSizeChanged only forwards to the superclass; it is made public and final,
 * so subclasses cannot override it and outside code can call it.
 */
package jp.co.solnevan.android.suumo.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class RentPropertyDetailInquiryInputContentView : LinearLayout {

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
