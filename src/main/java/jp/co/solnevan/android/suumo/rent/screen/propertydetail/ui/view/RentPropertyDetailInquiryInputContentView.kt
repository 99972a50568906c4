/*
 * A LinearLayout subclass whose only override passes size changes straight to the superclass.
 * Marking that override final stops subclasses of this open class from overriding onSizeChanged.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class RentPropertyDetailInquiryInputContentView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
