/*
 * Shows a review score as text beside five star images, each set to a full, half or empty drawable
 * according to the score. setScore parses the string as a decimal. Text that doesn't parse counts
 * as zero, so all five stars go empty while the raw text is still displayed. Whole units fill
 * stars from the left, a fractional part of 0.5 or more adds one half star, and empty stars fill
 * the rest.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import jp.co.solnevan.android.suumo.R

class KrRecommendPropertyDetailReviewStarView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailreviewstarview, this)
    }

    fun setScore(scoreStr: String) {
        val scoreTextView = findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_score_textview)
        scoreTextView.text = scoreStr

        val starImageViewList = listOf<ImageView>(
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star1_imageview),
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star2_imageview),
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star3_imageview),
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star4_imageview),
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star5_imageview),
        )

        val scoreBigDecimal = try {
            BigDecimal(scoreStr)
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
        // toInt truncates, so "3.7" gives 3 and a fractional part of 0.7. That yields three full
        // stars, one half star and one empty star.
        val scoreInt = scoreBigDecimal.toInt()
        val scoreDecimal = scoreBigDecimal.subtract(BigDecimal(scoreInt)).toFloat()

        // 満点の星を表示する
        var starIndex = 0
        // starIndex advances only on filled stars, so after the loop it equals the number of full
        // stars, capped at five by the list size.
        for (starImageView in starImageViewList) {
            if (starIndex < scoreInt) {
                starImageView.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_full)
                )
                starIndex++
            }
        }

        // 星が半分 or 満点で表示する
        if (scoreDecimal >= 1) {
            starImageViewList[starIndex].setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_full)
            )
            starIndex++
        } else if (scoreDecimal >= 0.5) {
            starImageViewList[starIndex].setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_half)
            )
            starIndex++
        }

        // 空の星を表示する
        while (starIndex < 5) {
            starImageViewList[starIndex].setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_empty)
            )
            starIndex++
        }
    }
}
