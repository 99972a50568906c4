/*
 * Builds styled rent-search text: a plain label followed by a 12sp note drawn by a custom
 * ReplacementSpan, which pushes the note right by an 8dp margin and paints it in a chosen color.
 * createLabeledNote composes the label and the note, while getNote owns the sizing and drawing.
 * getSize and draw use the same margin, so the width reserved for the note matches the width
 * drawn.
 */
package jp.co.solnevan.android.suumo.legacy.util.rent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import calvizo.core.util.DisplayUtil

class RentSearchFlowUtil {
  companion object {

    fun createLabeledNote(context: Context, label: String, note: String): SpannableStringBuilder {
      val spannableStringBuilder = SpannableStringBuilder(label)
      // The note color is fixed to gl_black here, so callers that need another color use getNote
      // directly.
      spannableStringBuilder.append(getNote(context, R.color.gl_black, note))
      return spannableStringBuilder

    }

    fun getNote(context: Context, @ColorRes colorRes: Int, note: String): SpannableString {

      val spannableStringBuilder = SpannableString(note)
      spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(DisplayUtil.spToPx(12, context)),
        0, note.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      val margin = DisplayUtil.dpToPx(8, context)
      // Draws the note shifted right by the margin, on a transparent rounded background
      val marginStartSpan = object : ReplacementSpan() {
        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
          val width = paint.measureText(text.subSequence(start, end).toString())
          val rectF = RectF(margin + x, top.toFloat() - paint.fontMetricsInt.top + paint.fontMetricsInt.ascent, width + x + margin, bottom.toFloat())
          paint.color = ContextCompat.getColor(context, android.R.color.transparent)
          canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, paint)
          paint.color = ContextCompat.getColor(context, colorRes)

          // The baseline is lifted by half the descent, and the transparent rectangle drawn above
          // leaves only this text visible.
          canvas.drawText(text, start, end, x + margin, y - paint.fontMetricsInt.descent / 2f, paint)
        }

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
          // Reserved width is the text width plus the margin, truncated: 100.4 px of text with a
          // 16 px margin gives 116. fm is left untouched, so line metrics are not changed.
          return (paint.measureText(text.subSequence(start, end).toString()) + margin).toInt()
        }
      }
      spannableStringBuilder.setSpan(marginStartSpan, 0, note.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      return spannableStringBuilder
    }

  }
}
