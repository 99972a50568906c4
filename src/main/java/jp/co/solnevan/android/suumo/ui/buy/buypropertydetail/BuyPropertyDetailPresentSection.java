/*
 * Fills the shared image-and-button section layout with a present image and caption. The image URL
 * is resized to 200 by 200 before loading, and the caption is handed to
 * ToastHelper.setCaptionText.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageUrlBuilder;

import jp.co.solnevan.android.suumo.R;

import helper.ToastHelper;

public class BuyPropertyDetailPresentSection extends LinearLayout {

    public static final class PresentData {
        public String imageUrl;
        public String caption;
    }

    public BuyPropertyDetailPresentSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailPresentSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_with_image_and_button_section,
                this);
    }

    /**
     * Unlike the pamphlet and movie sections, this class stores no host and registers no click
     * listener, so the only work here is filling the image and the caption.
     */
    public void setUp(PresentData data) {
        // 画像
        final String imageUrl = ImageUrlBuilder.buildResizedUrl(getContext(), data.imageUrl, 200, 200);
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_imageview);
        ToastHelper.loadImage(imageView, imageUrl);

        // キャプション
        TextView textView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_textview);
        ToastHelper.setCaptionText(textView, data.caption);
    }
}
