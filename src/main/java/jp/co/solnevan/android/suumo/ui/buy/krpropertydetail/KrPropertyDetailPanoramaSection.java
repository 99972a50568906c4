/*
 * Shows the first panorama of a list as a screen-wide thumbnail with a button and a caption, and
 * reports a tap on either the thumbnail or the button as one panorama click. setUp reads only
 * element 0 of data.panoramas, so the list must be non-null and hold at least one entry, or get(0)
 * throws. The thumbnail image loads only when that entry's panoramaKbn is the string "1"; size,
 * click handling and caption are set in every case.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;

import n9.ToastHelper;
import n9.UrlBuilder;

import vb.DimensionUtil;

/**
 * 詳細画面用 パノラマセクション
 */
public class KrPropertyDetailPanoramaSection extends LinearLayout implements View.OnClickListener {
    public interface PanoramaSectionListener {
        void onPanoramaClicked();
    }

    static public final class PanoramaSectionData {
        public List<KrDetailResponseDto.PanoramaInfo> panoramas;
    }

    public PanoramaSectionListener listener;

    public KrPropertyDetailPanoramaSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailPanoramaSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailpanoramasection, this);
    }

    public void setUp(PanoramaSectionData data, PanoramaSectionListener listener) {
        ImageView thumbnailView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_thumbnail_imageview);
        int screenWidth = DimensionUtil.getScreenWidth(getContext());
        // Height is 0.56 of the screen width, truncated: 720 px gives 720 by 403, since 720 * 0.56
        // = 403.2.
        ToastHelper.setSize(thumbnailView, screenWidth, (int) (screenWidth * 0.56));
        thumbnailView.setOnClickListener(this);
        // Calling equals on the literal means a null panoramaKbn just skips loading instead of
        // throwing. The loaded URL is panoramaUrl with the query thumb=1 appended by UrlBuilder.
        if ("1".equals(data.panoramas.get(0).panoramaKbn)) {
            ToastHelper.setImageUrlWithPlaceholder(thumbnailView, UrlBuilder.appendQuery(data.panoramas.get(0).panoramaUrl, "thumb=1"), R.drawable.bg_common_empty);
        }

        ImageView buttonView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_button_imageview);
        buttonView.setClickable(true);
        // The thumbnail and this button share the same onClick.
        buttonView.setOnClickListener(this);
        this.listener = listener;

        TextView captionView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_caption_textview);
        ToastHelper.setCaptionText(captionView, data.panoramas.get(0).panoramaCaption);
    }

    @Override
    public final void onClick(View view) {
        // Both ids lead to the same callback, so the listener cannot tell which view was tapped;
        // it is called without a null check.
        if (view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_button_imageview
                || view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_thumbnail_imageview) {
            listener.onPanoramaClicked();
        }
    }
}
