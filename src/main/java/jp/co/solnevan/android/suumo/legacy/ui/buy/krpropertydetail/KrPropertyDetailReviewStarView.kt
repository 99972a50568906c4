/*
 * Shows a numeric review score as text next to five star images. setScore parses the string, fills
 * one full star per whole point, uses the leftover fraction to add a half star, and sets the
 * remaining stars to empty. For scores from 0 up to 5, each call sets all five images, so it can
 * be called again with a new score.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import jp.co.solnevan.android.suumo.R

class KrPropertyDetailReviewStarView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailreviewstarview, this)
    }

    fun setScore(scoreStr: String) {

        // スコアテキスト設定
        findViewById<TextView>(
            R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_score_textview
        ).text = scoreStr

        val scoreStarImageViews = arrayOf(
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star1_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star2_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star3_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star4_imageview),
            findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailreviewstarview_star5_imageview),
        )

        // 整数部分
        val value = try {
            // A string that doesn't parse as a number falls back to zero, so all five stars show
            // empty while the text view still shows the raw string.
            scoreStr.toBigDecimal()
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
        // toInt drops the fraction toward zero.
        val integerPart = value.toInt()
        // For example, 3.7 gives integerPart 3 and decimalPart 0.7, which becomes three full
        // stars, one half star and one empty star.
        val decimalPart = value.subtract(integerPart.toBigDecimal()).toFloat()

        var count = 0
        for (imageView in scoreStarImageViews) {
            // Stops once integerPart stars are full, and at most after five, because the loop runs
            // over the array.
            if (count >= integerPart) break
            count++
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_full))
        }

        // 端数(1.0以上は満点、0.5以上は半分表示とする)
        when {
            decimalPart >= 1.0 -> {
                count++
                scoreStarImageViews[count - 1].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_full))
            }
            decimalPart >= 0.5 -> {
                count++
                scoreStarImageViews[count - 1].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_half))
            }
        }

        // 満点未満の数
        for (i in count until scoreStarImageViews.size) {
            scoreStarImageViews[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ui_buyreviewstarview_star_big_empty))
        }
    }
}
