/*
 * Embeds a map at the property's coordinates and sends taps on the map's large-map button to the
 * listener. Latitude, longitude and plot flag are carried from the response as strings. They are
 * turned into a point and a boolean only in setUp, through GeoUtil and a "1" comparison.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedMapView;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;

/**
 * 物件詳細画面 物件周辺地図セクション。
 *
 */
public class KrPropertyDetailSurroundingMapSection extends FrameLayout implements BuyEmbedMapView.OnLargeMapButtonClickListener {

    public static class ViewData {
        public String latitude;
        public String longitude;
        /**
         * Only the exact string "1" turns plotting on; null or any other value turns it off.
         */
        public String plotFlag;
    }

    public static interface ActionListener {
        void onLargeMapClick();
    }

    public ActionListener actionListener;

    public static ViewData createViewData(KrDetailResponseDto data) {
        ViewData viewData = new ViewData();
        viewData.latitude = data.ido;
        viewData.longitude = data.keido;
        viewData.plotFlag = data.chizuPlotFlg;
        return viewData;
    }

    public KrPropertyDetailSurroundingMapSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailSurroundingMapSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_common_map_section, this);
    }

    public void setUp(ViewData data, ActionListener actionListener) {
        BuyEmbedMapView embedMapView = (BuyEmbedMapView) findViewById(R.id.ui_buy_krpropertydetail_common_map_section_embedmapview);
        embedMapView.setEmbedMapListener(this);
        // The map listener is attached before the point is set, and the coordinate strings are
        // parsed here rather than in createViewData.
        embedMapView.setPoint(GeoUtil.parseAndConvertLatLng(data.latitude, data.longitude), "1".equals(data.plotFlag));
        this.actionListener = actionListener;
    }

    @Override
    public final void onLargeMapButtonClick() {
        // Relays the large-map tap with no arguments; it relies on setUp having stored the
        // listener.
        actionListener.onLargeMapClick();
    }

}
