/*
 * Draws a stretch of text shifted right by a fixed pixel margin, as a ReplacementSpan whose text
 * color follows whether the given KeywordListDto is searchable. getSize reserves the margin plus
 * the measured text width, and draw paints inside that space: first a round rect sized to the
 * text, then the text itself starting after the margin.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto

/** 領域があるMarginSpan */
class MarginStartSpan(
        private val marginStart: Int,
        private val context: Context,
        private val dto: KeywordListDto
) : ReplacementSpan() {

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        // Measures only the spanned range, so the width matches what getSize reserved for the same
        // start and end.
        val subText = text.subSequence(start, end)
        val measureText = paint.measureText(subText.toString())

        // The rect runs from x + marginStart to that point plus the text width. Its top is line
        // top minus fontMetrics.top plus ascent, for example 0 - (-30) + (-25) = 5, and it reaches
        // down to the line bottom.
        val rect =
                RectF(
                        x + marginStart,
                        top.toFloat() - paint.fontMetricsInt.top + paint.fontMetricsInt.ascent,
                        x + measureText + marginStart,
                        bottom.toFloat()
                )

        paint.color = ContextCompat.getColor(context, android.R.color.transparent)
        // A corner radius of half the height on both axes rounds the short sides into semicircles.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)

        // The paint color is set again after the rect fill, so the text color depends only on
        // searchable: black when true, gray otherwise.
        paint.color =
                if (dto.searchable) {
                    ContextCompat.getColor(context, R.color.gl_black)
                } else {
                    ContextCompat.getColor(context, R.color.gl_gray5)
                }
        // The baseline is raised by half the descent from y, and x matches the rect's left edge.
        canvas.drawText(
                text,
                start,
                end,
                x + marginStart,
                y - paint.fontMetricsInt.descent / 2f,
                paint
        )
    }

    /**
     * Returns marginStart plus the text width, truncated to Int, for example 8 + 20.6 gives 28.
     * The fm argument is left untouched, so the span does not change line height.
     */
    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
    ): Int {
        val subText = text.subSequence(start, end)
        val measureText = paint.measureText(subText.toString())
        return (marginStart + measureText).toInt()
    }
}
