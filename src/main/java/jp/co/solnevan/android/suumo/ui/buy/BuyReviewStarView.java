/*
 * Shows a review score as text next to a row of five star images. setScore parses the string as a
 * decimal and fills one full star per whole point. It adds a half star when the fraction is at
 * least .5 and leaves the rest empty. fontsizeLarge chooses the big or small drawables and also
 * enlarges the score text.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import jp.co.solnevan.android.suumo.R;

/**
 * 任意スコアのレビュースターを表します。
 */
public class BuyReviewStarView extends LinearLayout {
    public BuyReviewStarView(Context context) {
        this(context, null);
    }
    public BuyReviewStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_buy_buyreviewstarview, this);
    }
    /**
     * スコアをセットします。<br />
     * @param score スコア
     */ 
    public void setScore(String score, boolean fontsizeLarge) {
        //レビュースコア
        TextView textView = (TextView) findViewById(R.id.ui_buy_buyreviewstarview_score_textview);
        textView.setText(score);
        // setTextSize(float) is in sp. It is only ever raised to 25 here and is never set back
        // when a later call passes false.
        if(fontsizeLarge){
        	//レビュースコアのフォントサイズ変更
            textView.setTextSize(25f);
        }
        ImageView[] stars = new ImageView[5];
        stars[0] = (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star1_imageview);
        stars[1] = (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star2_imageview);
        stars[2] = (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star3_imageview);
        stars[3] = (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star4_imageview);
        stars[4] = (ImageView) findViewById(R.id.ui_buy_buyreviewstarview_star5_imageview);
        BigDecimal value;
        try {
            value = new BigDecimal(score);
        } catch (NumberFormatException e) {
            // A string that isn't a number, such as "-", counts as zero, so all five stars come
            // out empty.
            value = BigDecimal.ZERO;
        }
        // Worked example "3.7": delta is 3 and dec is 0.7, so stars 0 to 2 go full, star 3 half
        // and star 4 empty. "4.2" gives four full stars and one empty.
        int delta = value.intValue();
        float dec = value.subtract(new BigDecimal(delta)).floatValue();
        int i = 0;
        for(ImageView star : stars) {
            // i only grows when a star is filled, so after the loop it equals the number of full
            // stars, at most five, and marks where the half or empty stars start.
            if(i<delta) {
                star.setImageDrawable(getResources().getDrawable(fontsizeLarge?R.drawable.ic_ui_buyreviewstarview_star_big_full:R.drawable.ic_ui_buyreviewstarview_star_small_full));
                i++;
            }
        }
        if(dec>=1) {
            stars[i].setImageDrawable(getResources().getDrawable(fontsizeLarge?R.drawable.ic_ui_buyreviewstarview_star_big_full:R.drawable.ic_ui_buyreviewstarview_star_small_full));
            i++;
        } else if(dec>=.5) {
            stars[i].setImageDrawable(getResources().getDrawable(fontsizeLarge?R.drawable.ic_ui_buyreviewstarview_star_big_half:R.drawable.ic_ui_buyreviewstarview_star_small_half));
            i++;
        }
        while(i<5) {
            stars[i].setImageDrawable(getResources().getDrawable(fontsizeLarge?R.drawable.ic_ui_buyreviewstarview_star_big_empty:R.drawable.ic_ui_buyreviewstarview_star_small_empty));
            i++;
        }
    }
}
