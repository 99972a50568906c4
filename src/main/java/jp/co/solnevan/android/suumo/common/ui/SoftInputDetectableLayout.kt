/*
 * Measures like a LinearLayout but calls a listener whenever the height it is offered falls more
 * than 150dp short of the display height. That display height is read once, at construction, and
 * the shortfall is a sign that the soft keyboard is taking space.
 */
package jp.co.solnevan.android.suumo.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import calvizo.core.util.DisplayUtil

class SoftInputDetectableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var softInputBorder = DisplayUtil.dpToPx(150, context)
    private var displayHeight: Int = DisplayUtil.getDisplay(context).height
    private var softInputListener: OnSoftInputVisibleListener? = null

    interface OnSoftInputVisibleListener {
        fun onSoftInputVisible()
    }

    fun setOnSoftInputVisibleListener(listener: OnSoftInputVisibleListener) {
        softInputListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Notifies the listener when the measured height leaves room for the soft input, before the children are measured.
        if (height < displayHeight - softInputBorder) {
            softInputListener?.onSoftInputVisible()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
