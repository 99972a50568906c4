/*
 * Shows a present image and its caption in the shared image-and-text section layout that the event
 * info section also uses. setUp loads the image URL and sets the caption as body text through
 * ToastHelper. There is no listener and no click handling.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

import n9.ToastHelper;

/**
 * 詳細画面用 プレゼント情報セクション
 */
public class KrPropertyDetailPresentSection extends LinearLayout {
    static public final class PresentSectionData {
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

    public void setUp(PresentSectionData data) {
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_imageview);
        // The image stays visible here, whereas the event info section hides this same view.
        ToastHelper.setImageUrl(imageView, data.imageUrl);

        TextView textView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_textview);
        ToastHelper.setBodyText(textView, data.caption);
    }
}
