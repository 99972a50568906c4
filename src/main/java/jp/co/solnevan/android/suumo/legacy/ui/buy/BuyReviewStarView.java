/*
 * Shows a review score as text beside five star images. setScore parses the score, sets one full
 * star per whole point, adds a half star when the fraction is at least 0.5, and sets the rest
 * empty, picking big or small images by the size flag. For example, "3.5" gives three full stars,
 * one half star and one empty star.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import jp.co.solnevan.android.suumo.R;

public class BuyReviewStarView extends LinearLayout {

    public BuyReviewStarView(Context context) {
        this(context, null);
    }

    public BuyReviewStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyreviewstarview, this);
    }

    public void setScore(String score, boolean largeSize) {
        TextView textScore = (TextView) findViewById(R.id.ui_buy_buyreviewstarview_score_textview);
        // The text is shown as given, even when it fails to parse below.
        textScore.setText(score);

        if (largeSize) {
            // Only enlarges: 25 is in scaled pixels, and a false flag leaves the text size as it
            // was.
            textScore.setTextSize(25.0f);
        }

        ImageView[] imageViews = {
                (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star1_imageview),
                (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star2_imageview),
                (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star3_imageview),
                (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star4_imageview),
                (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star5_imageview)
        };

        BigDecimal mBigDecimal;

        try {
            mBigDecimal = new BigDecimal(score);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "-", counts as 0, so all five stars come out
            // empty.
            mBigDecimal = BigDecimal.ZERO;
        }

        // intValue drops the fraction, so 3.5 gives 3 here and a remainder of 0.5 below.
        int integerScore = mBigDecimal.intValue();
        BigDecimal integerValue = new BigDecimal(integerScore);
        BigDecimal bigDecimal = mBigDecimal.subtract(integerValue);
        float decimalScore = bigDecimal.floatValue();

        int i = 0;
        int k = 0;

        while (i < 5) {
            ImageView imageView = imageViews[i];
            // k counts the full stars placed; it ends at the whole score, capped at five by the
            // loop.
            if (k < integerScore) {
                int starRes = largeSize ? R.drawable.ic_ui_buyreviewstarview_star_big_full : R.drawable.ic_ui_buyreviewstarview_star_small_full;
                Drawable starDrawable = getResources().getDrawable(starRes);
                imageView.setImageDrawable(starDrawable);
                k++;
            }
            i++;
        }

        double s = decimalScore;
        if (s >= 1.0D) {
            int starRes = largeSize ? R.drawable.ic_ui_buyreviewstarview_star_big_full : R.drawable.ic_ui_buyreviewstarview_star_small_full;
            Drawable starDrawable = getResources().getDrawable(starRes);
            imageViews[k].setImageDrawable(starDrawable);
            k++;
        } else if (s >= 0.5D) {
            int starRes = largeSize ? R.drawable.ic_ui_buyreviewstarview_star_big_half : R.drawable.ic_ui_buyreviewstarview_star_small_half;
            Drawable starDrawable = getResources().getDrawable(starRes);
            imageViews[k].setImageDrawable(starDrawable);
            k++;
        }

        // The remaining stars are set empty, which also replaces images left from an earlier
        // score.
        for (; k < 5; k++) {
            int starRes = largeSize ? R.drawable.ic_ui_buyreviewstarview_star_big_empty : R.drawable.ic_ui_buyreviewstarview_star_small_empty;
            Drawable starDrawable = getResources().getDrawable(starRes);
            imageViews[k].setImageDrawable(starDrawable);
        }


    }

}
