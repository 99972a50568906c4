/*
 * Shows the event information text for a property in a layout that has both an image and a text
 * field. buildViewData copies the event text from the DTO, and setUp hides the layout's image and
 * puts the text into its text view.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;

public class KrPropertyDetailEventInfoSection extends LinearLayout {
    public static class ViewData {
        // その他情報の表示に必要な情報を持つクラス(イベント情報)
        public String  eventInfo;
    }


    public KrPropertyDetailEventInfoSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailEventInfoSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_common_with_image_and_button_section, this);
        // Orientation is set after inflation, so the inflated children are stacked vertically.
        setOrientation(LinearLayout.VERTICAL);
    }

    // DTOから表示データを抜き出す。
    public static ViewData buildViewData(KrDetailResponseDto dto) {
        ViewData data = new ViewData();
        // Copied without checks; a null value reaches setUp unchanged.
        data.eventInfo = dto.eventJoho;
        return data;
    }

    public void setUp(ViewData data) {
        // 各項目の設定をする。
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_imageview);
        // Hidden on every setUp call; this section never loads an image into it.
        imageView.setVisibility(View.GONE);

        TextView textView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_common_with_image_and_button_setction_textview);
        // Set even when null or empty; a null value leaves the text view empty, and nothing here
        // hides the section.
        textView.setText(data.eventInfo);
    }
}
