/*
 * Draws the stroked, open outline of a balloon's triangular tip: two 2 dp orange lines run from
 * the bottom-left corner to the top centre and on to the bottom-right corner, with no base line
 * drawn between them.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import jp.co.solnevan.android.suumo.R
import calvizo.core.util.DisplayUtil

/**
 * バルーンの三角形部分のview
 */

class RentJukoCasetteBalloonTriangleView : View {
    val paint = Paint()

    /**
     * This two-argument constructor is the only one, so the view can only be built with an
     * AttributeSet, as XML inflation supplies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val strokeWidth = DisplayUtil.dpToPx(2, context)
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = context.getColor(R.color.gl_orange4)

        val path = Path().apply {
            //線幅の半分
            val halfStrokeWidth = strokeWidth / 2F
            // The ends sit half a stroke beyond the side edges and half a stroke above the bottom;
            // e.g. a 40×20 px view with a 6 px stroke gives (-3,17), (20,6), (43,17).
            moveTo(0F - halfStrokeWidth, this@RentJukoCasetteBalloonTriangleView.height - halfStrokeWidth.toFloat()) //左下
            lineTo(this@RentJukoCasetteBalloonTriangleView.width / 2F, 0F + strokeWidth.toFloat()) // 上
            lineTo(this@RentJukoCasetteBalloonTriangleView.width + halfStrokeWidth.toFloat(), this@RentJukoCasetteBalloonTriangleView.height - halfStrokeWidth.toFloat()) // 右下
        }
        paint.style = Paint.Style.STROKE
        canvas.drawPath(path, paint)
    }
}
