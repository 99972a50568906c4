/*
 * Shows a panorama thumbnail on the property detail screen, sized to the full screen width, with a
 * caption and an icon button. Tapping the thumbnail or the button goes to the caller's
 * ActionListener. createViewData passes the response's panorama list through unchanged. setUp
 * reads only the first entry of that list and loads the thumbnail only when that entry's kind code
 * is "1". The list must hold at least one entry, and setUp has to run before any tap so that the
 * listener is in place.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;

import calvizo.core.util.DisplayUtil;

/**
 * 物件詳細画面 パノラマセクション。
 *
 */
public class KrPropertyDetailPanoramaSection extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the response's list reference as is; only element 0 is ever read.
     */
    public static class ViewData {
        public List<KrDetailResponseDto.PanoramaInfo> panoramaInfos;
    }

    public static interface ActionListener {
        void onPanoramaClick();
    }

    public ActionListener actionListener;

    public static ViewData createViewData(KrDetailResponseDto data) {
        ViewData viewData = new ViewData();
        viewData.panoramaInfos = data.panoramaInfoList;
        return viewData;
    }

    /** アイコンボタンのViewIdを返す。 */
    public static int getIconButtonViewId() {
        // Returns the same ID that setUp wires as the button and onClick matches, so a caller can
        // look up that view inside this section.
        return R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_button_imageview;
    }

    public KrPropertyDetailPanoramaSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailPanoramaSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailpanoramasection, this);
    }

    public void setUp(ViewData viewData, ActionListener actionListener) {
        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_thumbnail_imageview);
        // 画面サイズいっぱいの縦横比16:9で指定
        int windowWidth = DisplayUtil.getScreenWidth(getContext());
        // The height is 0.56 of the screen width, truncated to an int. A 1080 px wide display
        // gives 604 px.
        SuumoViewUtil.setSize(imageView, windowWidth, (int) (windowWidth * 0.56));
        // The thumbnail is clickable even when no image is loaded, so a tap still reaches the
        // listener for non-"1" kinds.
        imageView.setOnClickListener(this);
        // Putting the literal first makes a null kind code count as false instead of throwing; any
        // other code leaves the view without a loaded image.
        if ("1".equals(viewData.panoramaInfos.get(0).panoramaKbn)) {
            // The thumbnail address is the panorama URL with the query thumb=1 appended;
            // bg_common_empty is passed as the placeholder drawable.
            String url = UrlUtil.appendQuery(viewData.panoramaInfos.get(0).panoramaUrl, "thumb=1");
            SuumoViewUtil.loadImage(imageView, url, R.drawable.bg_common_empty);
        }
        ImageView buttonImageView = (ImageView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_button_imageview);
        buttonImageView.setClickable(true);
        buttonImageView.setOnClickListener(this);
        // Stored after both click listeners are attached, but still within setUp, so onClick finds
        // it on any later tap.
        this.actionListener = actionListener;
        TextView captionTextView = (TextView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_caption_textview);
        SuumoViewUtil.setTextOrHide(captionTextView, viewData.panoramaInfos.get(0).panoramaCaption);
    }

    @Override
    public final void onClick(View v) {
        // Views other than the thumbnail and the button fall through the switch and are ignored.
        switch(v.getId()) {
        case R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_button_imageview :
        case R.id.ui_buy_krpropertydetail_krpropertydetailpanoramasection_thumbnail_imageview:
            actionListener.onPanoramaClick();
            break;
        }
    }


}
