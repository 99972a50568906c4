/*
 * Shows an embedded map placed at the property's position. buildViewData copies the latitude,
 * longitude and plot flag strings from the response DTO. setUp parses them into a point with
 * GeoUtil and passes that point to BuyEmbedMapView. Taps on the map's large-map button come back
 * through onLargeMapButtonClick and are handed on as a fullscreen request.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedMapView;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;

/**
 * 物件周辺環境の地図セクション 
 */
public class BuyPropertyDetailSurroundingMapSection extends FrameLayout
									implements BuyEmbedMapView.OnLargeMapButtonClickListener {
	public ActionListener listener;

	public interface ActionListener {
		public void onMapFullscreenRequest();
	}

	public BuyPropertyDetailSurroundingMapSection(Context context) {
		this(context, null);
	}

	public BuyPropertyDetailSurroundingMapSection(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.ui_buy_buypropertydetail_common_map_section, this);
	}

	public static class ViewData {
		public String latitude;
		public String longitude;
		/**
		 * Only the exact string "1" turns plotting on in setUp; null or any other value turns it
		 * off.
		 */
		public String plotFlag;
	}

	public static ViewData buildViewData(KrDetailResponseDto dto) {
		ViewData data = new ViewData();

		data.latitude = dto.ido;
		data.longitude = dto.keido;
		data.plotFlag = dto.chizuPlotFlg;

		return data;
	}

	/**
	 * Bind viewData and listener to the views
	 */
	public void setUp(ViewData viewData, ActionListener listener) {

		BuyEmbedMapView buyEmbedMapView = (BuyEmbedMapView) findViewById(R.id.ui_buy_buypropertydetail_common_map_section_embedmapview);
		buyEmbedMapView.setEmbedMapListener(this);
		// The coordinates stay strings up to this call, where GeoUtil.parseAndConvertLatLng turns
		// them into the point.
		buyEmbedMapView.setPoint(GeoUtil.parseAndConvertLatLng(viewData.latitude, viewData.longitude), "1".equals(viewData.plotFlag));

		// The listener is stored after the map is wired, and onLargeMapButtonClick uses it without
		// a null check.
		this.listener = listener;
	}

	@Override
	public void onLargeMapButtonClick() {
		listener.onMapFullscreenRequest();
	}
}
