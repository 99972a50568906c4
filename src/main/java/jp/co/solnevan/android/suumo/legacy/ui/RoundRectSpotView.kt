/*
 * Clears a rounded rectangle inside the padding of the view's own hardware layer, so the view's
 * background shows everywhere except that shape.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 丸みの強い四角形のハイライトを描く[View]
 */
class RoundRectSpotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()

    init {
        // Gives the view its own offscreen layer, so the CLEAR drawing in onDraw erases only
        // pixels of this view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // draw rect
        paint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) //描画領域を透明にする
            isAntiAlias = true
        }

        val rect = RectF(paddingStart.toFloat(), paddingTop.toFloat(),
                (width - paddingEnd).toFloat(),
                (height - paddingBottom).toFloat())
        // Half the shorter side makes the short ends fully round. For example, a rect of 200 by 60
        // gets a radius of 30.
        val radius = (if (rect.height() < rect.width()) rect.height() else rect.width()) / 2

        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
