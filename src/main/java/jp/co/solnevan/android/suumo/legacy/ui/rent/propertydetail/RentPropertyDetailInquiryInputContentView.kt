/*
 * A LinearLayout subclass with no behavior of its own; onSizeChanged only defers to the parent and
 * is final, so subclasses of this open class cannot override it.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class RentPropertyDetailInquiryInputContentView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
