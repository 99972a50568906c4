/*
 * Builds the traffic section of a property detail screen with two optional parts, a traffic guide
 * map and a railway map. setUp shows each part with its image and caption when its URL is
 * non-empty, and hides that part's section otherwise; then it stores the listener. A tap on either
 * map casts the listener to BuyPropertyDetailActivity and opens a single-photo viewer, built from
 * URLs held in the activity's krDetailResponse rather than from Params.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ha.ImageUrlBuilder;

import java.util.Collections;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;

import n9.ToastHelper;

import vb.StringUtils;

/**
 * 物件詳細のセクション、交通情報。
 */
public class BuyPropertyDetailTrafficGuideSection extends FrameLayout
        implements View.OnClickListener {

    //--------------------------------------------------------------------------
    //  Listeners
    //--------------------------------------------------------------------------

    public interface Listener {
    }

    /**
     * Cast to BuyPropertyDetailActivity in onClick; it is assigned at the end of setUp.
     */
    public Listener listener;

    //--------------------------------------------------------------------------
    //  Constructors
    //--------------------------------------------------------------------------

    public BuyPropertyDetailTrafficGuideSection(Context context) {
        // Delegates with null attributes so inflation stays in one constructor.
        this(context, null);
    }

    public BuyPropertyDetailTrafficGuideSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setUp's findViewById calls rely on this layout being inflated here.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection, this);
    }

    /**
     * Each part is decided on its own, so either map, both or neither may be shown.
     */
    public void setUp(Params params, Listener listener) {
        // An empty or null URL hides the whole traffic guide section and registers no click
        // handler, so its tap branch in onClick cannot fire.
        if (StringUtils.isNotEmpty(params.trafficGuideMapUrl)) {
            //交通案内クリック時
        findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_layout).setOnClickListener(this);
            //画像表示
            ToastHelper.loadImage((ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_imageview),
                    ImageUrlBuilder.buildUrl(getContext(), params.trafficGuideMapUrl, 450, 300));
            //交通案内文字列
            ToastHelper.setText((TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_textview), params.trafficGuideMapCaption);
        } else {
            //交通案内図が無いので非表示
            findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_map_section_layout).setVisibility(View.GONE);
        }

        // The same rule for the railway map: with no URL its section is hidden and never gets a
        // click handler.
        if (StringUtils.isNotEmpty(params.railwayMapUrl)) {
            //路線図クリック時
        findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_layout).setOnClickListener(this);
            //路線図表示
            ToastHelper.loadImage((ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_imageview),
                    ImageUrlBuilder.buildUrl(getContext(), params.railwayMapUrl, 450, 300));
            // The caption is set only when the railway map is shown.
            ToastHelper.setText((TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_textview), params.railwayMapCaption);
        } else {
            //路線図が無いので非表示
            findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_section_layout).setVisibility(View.GONE);
        }
        // Set after the views are filled; clicks read it, so setUp must finish before a tap.
        this.listener = listener;
    }

    /**
     * Tells the two maps apart by view ID; each opens a one-item list at index 0.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_layout) {
            BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
            KrDetailResponseDto detail = activity.krDetailResponse;
            // The viewer's URL and caption come from the activity's krDetailResponse, so they can
            // differ from the Params used for the thumbnail.
            activity.openPhotoViewer2(Collections.singletonList(new PhotoDto(detail.kotsuzuUrl, detail.kotsuzuCaption, 3)), 0, false,
                    "06-HON-XXX-OTHX-0003",
                    activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_traffic_guide_map));
        } else if (view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_layout) {
            // Same cast rule as the traffic guide branch.
            BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
            // Reads the railway map fields of the same response object.
            KrDetailResponseDto detail = activity.krDetailResponse;
            // Opens only the railway map, with its own title string resource.
            activity.openPhotoViewer2(Collections.singletonList(new PhotoDto(detail.rosenzuUrl, detail.rosenzuCaption, 3)), 0, false,
                    "06-HON-XXX-OTHX-0003",
                    activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_railway_map));
        }
    }

    //--------------------------------------------------------------------------
    //  パラメータデリゲート
    //--------------------------------------------------------------------------

    public static final class Params {
        //交通案内
        public String trafficGuideMapUrl;
        /**
         * Shown under the traffic guide image only when its URL is non-empty.
         */
        public String trafficGuideMapCaption;
        //路線図
        public String railwayMapUrl;
        /**
         * Shown under the railway image only when its URL is non-empty.
         */
        public String railwayMapCaption;
    }

}
