/*
 * Builds the styled inquiry-count appeal text for the rental property detail screen: a formatted
 * count in a green colour resource, followed by a fixed label string. The outer class only groups
 * the nested class, which computes its text once at construction and then compares instances by
 * that text.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.util.RentUtil

class RentPropertyDetailVariables {

    class InquiryCountAppealVariable(inquiryCount: Int, context: Application) {
        /**
         * The builder is copied into an immutable SpannedString, so later code cannot edit the
         * stored text.
         */
        val appealText: SpannedString = SpannableStringBuilder().apply {
            val countColor = ContextCompat.getColor(context, R.color.gl_green4)
            // Inside this apply, this is the span, while length, append and setSpan resolve to the
            // enclosing builder. The span therefore covers exactly the characters of the count.
            // Because the span is INCLUSIVE_EXCLUSIVE, text appended at its end, like the label
            // below, stays uncoloured.
            val countSpan = ForegroundColorSpan(countColor).apply {
                val first = length
                append(RentUtil.formatPeopleCount(inquiryCount))
                val last = length
                setSpan(this, first, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            append(context.getString(R.string.label_activityx_rentpropertydetail_inquirycount_appeal))
        }.let { SpannedString(it) }

        /**
         * Two instances are equal when their appeal texts are equal; the count and context used to
         * build them are not kept.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InquiryCountAppealVariable) return false

            if (appealText != other.appealText) return false

            return true
        }

        override fun hashCode(): Int {
            return appealText.hashCode()
        }

        override fun toString(): String {
            return "InquiryCountAppealVariable(appealText=$appealText)"
        }
    }
}
