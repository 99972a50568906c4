/*
 * Shows a traffic guide map and a railway map, each as an image with a caption, and reports taps
 * on either one to a listener. toViewData copies four URL and caption fields from a detail
 * response. setUp fills the inflated layout from that data and makes this view the click handler.
 * onClick turns the tapped layout's id into one of two callbacks. setUp must run before taps are
 * expected, because it is where the click handlers are attached.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 * 交通案内図・路線図を表示するセクション。
 */
public class KrPropertyDetailTrafficGuideSection extends FrameLayout implements View.OnClickListener {
    /**
     * 物件詳細のレスポンスから本ViewのViewDataへの変換を行う。
     */
    public static ViewData toViewData(KrDetailResponseDto krDetailResponseDto) {
        // Values are copied as they are, with no blank check here; setUp later hides the section
        // of any map whose URL is blank.
        ViewData viewData = new ViewData();
        viewData.trafficGuideMapUrl = krDetailResponseDto.kotsuzuUrl;
        viewData.trafficGuideMapCaption = krDetailResponseDto.kotsuzuCaption;
        viewData.railwayMapUrl = krDetailResponseDto.rosenzuUrl;
        viewData.railwayMapCaption = krDetailResponseDto.rosenzuCaption;
        return viewData;
    }

    public KrPropertyDetailTrafficGuideSection(Context context) {
        // Passes null attributes, so instances built in code and instances inflated from a layout
        // share one constructor.
        this(context, null);
    }

    public KrPropertyDetailTrafficGuideSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated children to this FrameLayout, so the later findViewById calls in
        // setUp search this view's own subtree.
        inflater.inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection, this);
    }

    public static class ViewData {
        /** 交通案内図の画像URL */
        public String trafficGuideMapUrl;
        /** 交通案内図の説明文 */
        public String trafficGuideMapCaption;

        /** 路線図の画像URL */
        public String railwayMapUrl;
        /** 路線図の説明文 */
        public String railwayMapCaption;
    }

    /**
     * 周辺地図系セグメントの操作に関するアクション通知用Listener。
     */
    public interface ActionListener {
        /**
         * 交通案内図がタップされた時に呼び出される。
         */
        void onTrafficGuideMapClick();

        /**
         * 路線図がタップされた時に呼び出される。
         */
        void onRailwayMapClick();
    }

    /**
     * Assigned at the end of setUp and read by onClick on each map tap.
     */
    public ActionListener listener;

    /**
     * 交通案内図・路線図の表示内容とタップ時の挙動の設定。
     *
     * @param listener 交通案内図・路線図タップ時の挙動
     */
    public void setUp(ViewData viewData, ActionListener listener) {
        // 交通案内図
        if (StringUtil.isNotBlank(viewData.trafficGuideMapUrl)) {
            // Only a non-blank URL gets a click handler, an image load and a caption. A blank URL
            // hides that map's section instead, so that map can never be tapped.
            ViewGroup trafficGuideMapLayout = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_layout);
            trafficGuideMapLayout.setOnClickListener(this);

            ImageView trafficGuideMapImageView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_imageview);
            SuumoViewUtil.loadImageWithDefaultPlaceholder(trafficGuideMapImageView, viewData.trafficGuideMapUrl);

            TextView trafficGuideMapTextView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_textview);
            // The caption goes through setTextOrHide separately from the URL check, so whether the
            // image shows and whether the caption shows are decided apart.
            SuumoViewUtil.setTextOrHide(trafficGuideMapTextView, viewData.trafficGuideMapCaption);
        } else {
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_map_section_layout)
                .setVisibility(View.GONE);
        }

        // 路線図
        if (StringUtil.isNotBlank(viewData.railwayMapUrl)) {
            // The railway map follows the same rule as the traffic guide map but is checked on its
            // own, so either map can appear without the other.
            ViewGroup railwayMapLayout = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_layout);
            railwayMapLayout.setOnClickListener(this);

            ImageView railwayMapImageView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_imageview);
            SuumoViewUtil.loadImageWithDefaultPlaceholder(railwayMapImageView, viewData.railwayMapUrl);

            TextView railwayMapTextView = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_textview);
            SuumoViewUtil.setTextOrHide(railwayMapTextView, viewData.railwayMapCaption);
        } else {
            findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_section_layout)
                .setVisibility(View.GONE);
        }

        // Stored last. Calling setUp again replaces the listener and runs the checks again, but
        // this code never makes a previously hidden section visible again.
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches by the tapped view's id. Only the two map layouts are registered with this
        // handler, and any other id is ignored.
        if (view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_layout) {
            listener.onTrafficGuideMapClick();
        } else if (view.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_layout) {
            listener.onRailwayMapClick();
        }
    }
}
