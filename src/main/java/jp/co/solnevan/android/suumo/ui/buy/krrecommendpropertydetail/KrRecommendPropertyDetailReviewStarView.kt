/*
 * Draws a five-star rating next to the raw score text. setScore writes the text as given and
 * parses it as a BigDecimal. It then sets each star image in order: full stars for the integer
 * part, at most one half star when the fractional part is 0.5 or more, and empty stars for the
 * rest.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import g0.b_2
import java.math.BigDecimal
import jp.co.solnevan.android.suumo.R

/**
 * Recommended매물상세 리뷰 별모양 평점
 */
class KrRecommendPropertyDetailReviewStarView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailreviewstarview,
            this
        )
    }

    /**
     * 평점 설정
     *
     * @param scoreStr 평점 텍스트
     */
    fun setScore(scoreStr: String) {
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_score_textview).apply {
            text = scoreStr
        }
        val imageArray: Array<ImageView> = arrayOf(
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star1_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star2_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star3_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star4_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star5_imageview),
        )
        // Unparseable text falls back to zero, which yields five empty stars while the label still
        // shows the original text.
        val score = try {
            BigDecimal(scoreStr)
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
        // toInt truncates, so 3.7 gives intPart 3 and floatPart about 0.7 after toFloat.
        val intPart = score.toInt()
        val floatPart = score.subtract(BigDecimal(intPart)).toFloat()
        var fillImageCount = 0
        for (i in 0 until 5) {
            val imageView = imageArray[i]
            // Fills stars 0 through intPart - 1. The loop never goes past five, so a score of 6
            // fills exactly five stars and leaves none for the later steps.
            if (fillImageCount < intPart) {
                imageView.setImageDrawable(
                    b_2.getDrawable(
                        context,
                        R.drawable.ic_ui_buyreviewstarview_star_big_full
                    )
                )
                fillImageCount += 1
            }
        }
        if (floatPart >= 1.0) {
            imageArray[fillImageCount].setImageDrawable(
                b_2.getDrawable(
                    context,
                    R.drawable.ic_ui_buyreviewstarview_star_big_full
                )
            )
            fillImageCount += 1
        } else if (floatPart >= 0.5) {
            imageArray[fillImageCount].setImageDrawable(
                b_2.getDrawable(
                    context,
                    R.drawable.ic_ui_buyreviewstarview_star_big_half
                )
            )
            fillImageCount += 1
        }
        // Every star not yet set is reset to empty, so a view reused for a lower score drops stars
        // that an earlier call left filled.
        while (fillImageCount < 5) {
            imageArray[fillImageCount].setImageDrawable(
                b_2.getDrawable(
                    context,
                    R.drawable.ic_ui_buyreviewstarview_star_big_empty
                )
            )
            fillImageCount += 1
        }
    }

}
