/*
 * A traffic guide section with two optional panels, a traffic guide map and a railway map, each
 * pairing an image with text. setUp fills or hides each panel independently, depending on its
 * image URL, and attaches click handling only to the panels it fills. It then stores the listener.
 * onClick tells the panels apart by view id and calls the matching OnTrafficGuideListener method.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

import viewhelper.ToastHelper;

import stringutil.StringUtils;

public class KrPropertyDetailTrafficGuideSection extends FrameLayout implements View.OnClickListener {

	/**
	 * Holds an image URL and caption text for each panel. A URL that fails the emptiness check
	 * hides its panel, and the text is used only together with a URL.
	 */
	public static final class TrafficGuideData {
		public String trafficGuideMapUrl;
		public String trafficGuideText;
		public String railwayMapUrl;
		public String railwayText;
	}
	
	public static interface OnTrafficGuideListener {
		void onTrafficGuideMapClick();
		void onRailwayMapClick();
	}

	public OnTrafficGuideListener listener;

	public KrPropertyDetailTrafficGuideSection(Context context) {
		this(context, null);
	}

	public KrPropertyDetailTrafficGuideSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection, this);
	}

	public void setUp(TrafficGuideData data, OnTrafficGuideListener listener) {
		
		// The traffic guide panel is filled only when StringUtils.isNotEmpty holds for its URL.
		// Otherwise the whole map section layout is set to GONE, not just the clickable inner
		// layout.
		if (StringUtils.isNotEmpty(data.trafficGuideMapUrl)) {
			ViewGroup trafficGuideMapLayout = 
					(ViewGroup)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_layout);
			trafficGuideMapLayout.setOnClickListener(this);
			ImageView trafficGuideMapImageView = 
					(ImageView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_imageview);
			ToastHelper.loadImage(trafficGuideMapImageView, data.trafficGuideMapUrl);
			TextView trafficGuideMapTextView = 
					(TextView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_textview);
			ToastHelper.setText(trafficGuideMapTextView, data.trafficGuideText);
		} else {
			findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_map_section_layout).setVisibility(View.GONE);
		}
		
		// The same steps for the railway panel. The local variable names are reused from the block
		// above but refer to the railway views.
		if (StringUtils.isNotEmpty(data.railwayMapUrl)) {
			ViewGroup trafficGuideMapLayout = 
					(ViewGroup)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_layout);
			trafficGuideMapLayout.setOnClickListener(this);
			ImageView trafficGuideMapImageView = 
					(ImageView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_imageview);
			ToastHelper.loadImage(trafficGuideMapImageView, data.railwayMapUrl);
			TextView trafficGuideMapTextView = 
					(TextView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_textview);
			ToastHelper.setText(trafficGuideMapTextView, data.railwayText);
		} else {
			findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_section_layout).setVisibility(View.GONE);
		}
		
		// The listener is stored after both panels are bound. Hidden panels never received a click
		// handler, so their callbacks cannot fire.
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// The layout id of a filled panel selects the callback; any other view id is ignored.
		if (v.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_traffic_guide_map_layout) {
			listener.onTrafficGuideMapClick();
		} else if (v.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailtrafficguidesection_railway_map_layout) {
			listener.onRailwayMapClick();
		}
	}
}
