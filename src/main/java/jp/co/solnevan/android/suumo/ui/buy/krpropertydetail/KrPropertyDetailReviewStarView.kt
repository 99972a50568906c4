/*
 * Shows a review score as text beside five star images. setScore writes the raw string, parses it
 * as a decimal, fills one full star per whole point, adds a half star when the fraction is at
 * least 0.5, and empties the rest.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import g0.ColorCompat
import java.math.BigDecimal
import jp.co.solnevan.android.suumo.R

class KrPropertyDetailReviewStarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailreviewstarview, this)
    }

    fun setScore(scoreStr: String) {
        findViewById<TextView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_score_textview).text = scoreStr

        var starViews = arrayOf<ImageView>(
                findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star1_imageview),
                findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star2_imageview),
                findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star3_imageview),
                findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star4_imageview),
                findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star5_imageview)
        )

        // 星の塗りつぶし処理
        // 小数点以下除去して整数部にペイントする
        // 残った端数にペイント
        val score = try {
            BigDecimal(scoreStr)
        } catch (e: NumberFormatException) {
            // Text that is not a decimal becomes a zero score, so all five stars end up empty
            // while the text still shows the original string.
            BigDecimal.ZERO
        }
        val flooredScore = score.toInt()
        val scoreRemainder = score.subtract(BigDecimal(flooredScore)).toFloat()
        var painted = 0 // 塗りつぶしの位置
        // Fills stars from the left up to the integer part; afterwards painted is the index of the
        // first star not yet filled.
        for (i in 0 until 5) {
            if (painted < flooredScore) {
                starViews[i].setImageDrawable(ColorCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_full))
                painted += 1
            }
        }
        if (scoreRemainder >= 1.0) {
            starViews[painted].setImageDrawable(ColorCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_full))
            painted += 1
        } else if (scoreRemainder >= 0.5) {
            starViews[painted].setImageDrawable(ColorCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_half))
            painted += 1
        }
        // Every star from painted onward is reset to empty, so a later call with a lower score
        // clears stars filled earlier.
        for (i in painted until 5) {
            starViews[i].setImageDrawable(ColorCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_empty))
        }

    }
}
