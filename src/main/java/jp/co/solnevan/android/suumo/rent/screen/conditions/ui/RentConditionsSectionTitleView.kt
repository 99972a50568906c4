/*
 * Shows a section title and, under it, a styled hint saying how many more results a changed
 * condition would give. title goes straight to the binding, while setting expandCondition or
 * loading rebuilds the hint text. updateText puts an info icon, the condition name and the count
 * together as separate spans, each styled by appendStyledText.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.ui

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsSectiontitleBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.data.RentConditionCountDto
import calvizo.core.util.DisplayUtil

class RentConditionsSectionTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: RentRentconditionsSectiontitleBinding

    var title: String?
        get() = binding.mTitle
        set(value) {
            binding.setTitle(value)
        }

    /**
     * Null clears the hint. Otherwise the hint is rebuilt right away with the current loading
     * flag.
     */
    var expandCondition: RentConditionCountDto.Expand? = null
        set(value) {
            field = value
            updateText()
        }

    /**
     * While true, the count is shown as "-" instead of the increment.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            updateText()
        }

    private fun updateText() {
        val expand = expandCondition
        // The icon span covers a single space, so the text has a character on which to draw the
        // image.
        binding.setDescription(if (expand != null) buildSpannedString {
            // The icon's reported width is increased by DisplayUtil.dpToPx(4, context) pixels, which
            // leaves a gap before the text.
            val imageSpan = object : ImageSpan(context, R.drawable.rent_lv_1_icon_normal_18_px_info) {
                override fun getSize(
                    paint: Paint,
                    text: CharSequence?,
                    start: Int,
                    end: Int,
                    fm: Paint.FontMetricsInt?
                ): Int {
                    return super.getSize(paint, text, start, end, fm) + DisplayUtil.dpToPx(4, context)
                }
            }
            inSpans(imageSpan) {
                append(" ")
            }
            // The "上限を" or "下限を" prefix appears only when the condition names a limit.
            expand.limit?.let { limit ->
                appendStyledText(
                    when (limit) {
                        RentConditionCountDto.Limit.MAX -> "上限を"
                        RentConditionCountDto.Limit.MIN -> "下限を"
                    },
                    R.style.rent_conditions_expand_text_normal
                )
            }
            appendStyledText("｢${expand.displayName}｣", R.style.rent_conditions_expand_text_condition)
            appendStyledText("にすると", R.style.rent_conditions_expand_text_normal)
            // "%,d" adds grouping separators: an increment of 1234 is shown as "1,234".
            appendStyledText(if (loading) "-" else "%,d".format(expand.increment), R.style.rent_conditions_expand_text_increment)
            appendStyledText("件", R.style.rent_conditions_expand_text_increment_unit)
            appendStyledText("増えます", R.style.rent_conditions_expand_text_normal)
        } else null)
    }

    /**
     * Arguments run left to right: start is read as the old length, then the also block appends
     * the text, so the span covers exactly the appended text.
     */
    private fun SpannableStringBuilder.appendStyledText(text: String, @StyleRes style: Int) {
        setSpan(
            TextAppearanceSpan(context, style),
            length,
            (length + text.length).also {
                append(text)
            },
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.rent_rentconditions_sectiontitle,
            this,
            true,
            SuumoBindingComponent()
        )
    }

    object SectionTitleViewBindingAdapter
}
