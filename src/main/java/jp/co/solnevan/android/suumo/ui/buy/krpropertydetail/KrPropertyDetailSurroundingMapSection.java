/*
 * A map section that shows a single point in a BuyEmbedMapView and reports taps on it. setUp
 * passes the latitude and longitude strings to i_2.t and sets the pin flag. It also registers this
 * view, so that onMapClicked forwards to OnSurroundingMapListener.onMapClick.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.buy.BuyEmbedMapView;
import jp.co.solnevan.android.suumo.ui.buy.BuyEmbedMapView.MapListener;

public class KrPropertyDetailSurroundingMapSection extends FrameLayout implements MapListener {
	public static final class SurroundingMapData {
		public String latitude;
		public String longitude;
		public String hasPin;
	}

	public OnSurroundingMapListener listener;
	
	public KrPropertyDetailSurroundingMapSection(Context context) {
		this(context, null);
	}

	public KrPropertyDetailSurroundingMapSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_common_map_section, this);
	}
	
	public void setUp(SurroundingMapData data, OnSurroundingMapListener listener) {
		BuyEmbedMapView embedMap = (BuyEmbedMapView)findViewById(R.id.ui_buy_krpropertydetail_common_map_section_embedmapview);
		embedMap.setEmbedMapListener(this);
		// The pin flag is true only when hasPin equals "1"; null, "0" or any other value gives
		// false.
		embedMap.setPoint(i_2.t(data.latitude, data.longitude), "1".equals(data.hasPin));
		// The listener is stored after the map is set up, and onMapClicked relies on it being
		// present.
		this.listener = listener;
	}

	@Override
	public final void onMapClicked() {
		listener.onMapClick();
	}
	
	public static interface OnSurroundingMapListener {
		void onMapClick();
	}
}
