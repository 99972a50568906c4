/*
 * Erases a fully rounded rectangle inside its padding from its own layer, so the background shows
 * everywhere except that spot.
 */
package jp.co.solnevan.android.suumo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundRectSpotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()

    init {
        // A hardware layer gives CLEAR this view's own offscreen buffer to erase.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        paint.setAntiAlias(true)
        val rectF = RectF(paddingStart.toFloat(), paddingTop.toFloat(),
                (width - paddingEnd).toFloat(),
                (height - paddingBottom).toFloat())
        val r: Float
        // Half the shorter side gives round ends: 200x60 yields r = 30, a pill; 50x50 yields 25, a
        // circle.
        if (rectF.height() < rectF.width()) {
            r = rectF.height() / 2
        } else {
            r = rectF.width() / 2
        }
        canvas.drawRoundRect(rectF, r, r, paint)
    }
}
