/*
 * Turns a keyword list into one immutable styled string in which each keyword is bold and wrapped
 * in 「」, e.g. ["a", "b"] becomes 「a」「b」; an empty list gives an empty string.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

fun ArrayList<String>.formatKeywords() = with(SpannableStringBuilder()){
    this@formatKeywords.forEach {
        append("「")
        val start = length
        append(it)
        setSpan(StyleSpan(Typeface.BOLD),start,length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        append("」")
    }
    this
}.let(::SpannedString)
