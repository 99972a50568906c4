/*
 * Displays a present image and its caption in a shared image-and-button layout. createViewData
 * copies the image URL and caption from the response. setUp then pushes them into the ImageView
 * and TextView found in that layout. The section exposes no listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

/**
 * 物件詳細画面 プレゼントセクション。
 *
 */
public class KrPropertyDetailPresentSection extends LinearLayout {

    public static class ViewData {
        public String imageUrl;
        public String caption;
    }

    public KrPropertyDetailPresentSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailPresentSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_common_with_image_and_button_section, this);
    }

    public static ViewData createViewData(KrDetailResponseDto data) {
        ViewData viewData = new ViewData();
        viewData.imageUrl = data.presentGazoUrl;
        viewData.caption = data.presentGazoCaption;
        return viewData;
    }

    public void setUp(ViewData viewData) {
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_imageview);
        // The image goes through the helper's default placeholder path. The caption below is set
        // as given, with no "-" fallback, unlike the room layout and seller comment sections.
        SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, viewData.imageUrl);

        TextView captionTextView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_textview);
        SuumoViewUtil.setText(captionTextView, viewData.caption);
    }
}
