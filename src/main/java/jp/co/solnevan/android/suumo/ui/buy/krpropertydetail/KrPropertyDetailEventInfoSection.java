/*
 * Shows a single text block for event information by reusing the shared image-and-text section
 * layout with its image hidden. The caller constructs the view and then calls setUp with the text.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/**
 * 詳細画面用 イベント情報セクション
 */
public class KrPropertyDetailEventInfoSection extends LinearLayout {
    static public final class EventInfoData {
        public String text;
    }

    public KrPropertyDetailEventInfoSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailEventInfoSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The present section inflates the same shared layout; here only its text view is filled.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_common_with_image_and_button_section, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUp(EventInfoData data) {
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_imageview);
        // GONE removes the image from layout entirely, since the event data carries no image.
        imageView.setVisibility(View.GONE);

        TextView textView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_textview);
        textView.setText(data.text);
    }
}
