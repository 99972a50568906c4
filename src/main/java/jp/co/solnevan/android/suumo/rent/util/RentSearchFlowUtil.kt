/*
 * Builds styled text for search-flow condition rows, with a label followed by a note shown at
 * 12sp. buildLabelWithNote appends the note from getNote in gl_black. getNote puts two spans over
 * the whole note: an absolute size span and a ReplacementSpan that measures and draws the text
 * itself. The same padding value goes into the span's width and its drawing offset, so the
 * reserved space and the drawn text line up.
 */
package jp.co.solnevan.android.suumo.rent.util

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

/**
 * 賃貸検索フロー用ユーティリティ
 *
 */
class RentSearchFlowUtil {

    companion object {

        /**
         * ラベルと備考文字列を連結し、スタイル付きのSpannableStringBuilderを生成する
         *
         * @param context Context
         * @param label 条件のラベル
         * @param note 条件の備考文字列
         */
        fun buildLabelWithNote(context: Context, label: String, note: String): SpannableStringBuilder {
            val sb = SpannableStringBuilder(label)
            // Nothing separates label and note; the visible gap comes from the padding in front of
            // the note.
            sb.append(getNote(context, R.color.gl_black, note))
            return sb
        }

        /**
         * 備考部分に対するスタイル処理
         *
         * @param colorResId 備考部分の色
         * @param note 備考部分の文字列
         */
        fun getNote(context: Context, @ColorRes colorResId: Int, note: String): SpannableString {
            // charSequence に対してスタイル適用
            val cs: CharSequence = note
            val spannableString = SpannableString(cs)
            // spToPx yields pixels, which this AbsoluteSizeSpan constructor expects.
            spannableString.setSpan(
                AbsoluteSizeSpan(DisplayUtil.spToPx(12, context)),
                0,
                cs.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A note 40px wide with a padding of 16px reserves 56px.
            val padding = DisplayUtil.dpToPx(8, context)
            // The span reads colorResId and context when it draws, and it sets the color on the
            // paint it is given.
            spannableString.setSpan(object : ReplacementSpan() {
                override fun getSize(
                    paint: Paint,
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    fontMetricsInt: Paint.FontMetricsInt?
                ): Int {
                    // Width is the text width plus padding, cut to an int; font metrics are left
                    // unchanged.
                    return (paint.measureText(text.subSequence(start, end).toString()) + padding).toInt()
                }

                /**
                 * {@inheritDoc}
                 * 先頭に余白を空けて角丸の透明な背景を描き、指定の文字列を指定の文字色で表示する
                 */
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
                    val textWidth = paint.measureText(text.subSequence(start, end).toString())

                    // Background rectangle, shifted right by the padding.
                    val rect = RectF()
                    // The top is moved down by the gap between the font's top and ascent; with top
                    // 0, fm.top -30 and ascent -25 it becomes 5, and the bottom is the line
                    // bottom.
                    rect[x + padding, top
                        .toFloat() - paint.fontMetricsInt.top + paint.fontMetricsInt.ascent, x + textWidth + padding] =
                        bottom.toFloat()

                    // The background is painted transparent.
                    paint.color = ContextCompat.getColor(context, android.R.color.transparent)

                    // Draw the rounded background.
                    canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)

                    // Draw the text with the given color.
                    paint.color = ContextCompat.getColor(context, colorResId)
                    // The text starts at the same padded x as the background, and the baseline is
                    // raised by half the descent; descent 8 moves it up 4px.
                    canvas.drawText(text, start, end, x + padding, y - paint.fontMetricsInt.descent / 2.toFloat(), paint)
                }
            }, 0, cs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }
}
