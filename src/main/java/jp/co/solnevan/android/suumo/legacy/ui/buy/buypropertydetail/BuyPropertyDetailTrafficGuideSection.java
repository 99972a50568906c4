/*
 * Shows up to two tappable map images, a traffic map and a railway map, for a property.
 * buildViewData copies their URLs and captions from the response DTO. setUp hides each map's
 * section when its URL is blank. Otherwise it loads a resized image, sets the caption and makes
 * the map's layout clickable. onClick tells the two layouts apart by view id and calls the
 * matching ActionListener method.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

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
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

import calvizo.core.util.StringUtil;

/**
 * 交通案内セクション
 */
public class BuyPropertyDetailTrafficGuideSection extends FrameLayout 
									   		implements View.OnClickListener {
	/**
	 * Assigned at the end of setUp; onClick calls it without a null check.
	 */
	public ActionListener listener;

	public interface ActionListener {
		public void onTrafficMapRequest();
		public void onRailwayMapRequest();
	}

	public BuyPropertyDetailTrafficGuideSection(Context context) {
		this(context, null);
	}

	public BuyPropertyDetailTrafficGuideSection(Context context,
			AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(
				R.layout.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection, this);
	}

	public static class ViewData {
		public String transitMapUrl;
		public String transitMapCaption;
		public String railwayMapUrl;
		public String railwayMapCaption;
	}

	public static ViewData buildViewData(KrDetailResponseDto dto) {
		ViewData data = new ViewData();

		data.transitMapUrl = dto.kotsuzuUrl;
		data.transitMapCaption = dto.kotsuzuCaption;

		data.railwayMapUrl = dto.rosenzuUrl;
		data.railwayMapCaption = dto.rosenzuCaption;

		return data;
	}

	public void setUp(ViewData viewData, ActionListener listener) {
		// Set traffic guide map and its click listener
		if (! StringUtil.isNotBlank(viewData.transitMapUrl)) {
			findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_map_section_layout).setVisibility(View.GONE);
		} else {
			ViewGroup trafficGuideMapLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_layout);
			// A click listener is set only on a visible section, so onClick is only reached for
			// maps that have a URL.
			trafficGuideMapLayout.setOnClickListener(this);
	
			ImageView trafficGuideMapImageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_imageview);
			// The URL is passed through SuumoUrl.resizeImageUrl with the arguments 450 and 300
			// before it is loaded with the default placeholder.
			SuumoViewUtil.loadImageWithDefaultPlaceholder(trafficGuideMapImageView,
					SuumoUrl.resizeImageUrl(getContext(), 450, 300, viewData.transitMapUrl));
			// An empty caption hides its text view through setTextOrHide, while the image is still
			// shown.
			SuumoViewUtil.setTextOrHide((TextView) findViewById(
					R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_textview),
					viewData.transitMapCaption);
		}

		// Set railway map and its click listener
		if (!StringUtil.isNotBlank(viewData.railwayMapUrl)) {
			findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_section_layout).setVisibility(View.GONE);
		} else {
			ViewGroup railwayMapLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_layout);
			railwayMapLayout.setOnClickListener(this);
	
			ImageView railwayMapImageView = (ImageView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_imageview);
			SuumoViewUtil.loadImageWithDefaultPlaceholder(railwayMapImageView,
					SuumoUrl.resizeImageUrl(getContext(), 450, 300, viewData.railwayMapUrl));
			SuumoViewUtil.setTextOrHide((TextView)findViewById(
					R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_textview),
					viewData.railwayMapCaption);
		}

		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The view id, not a tag, decides which request is sent. Ids other than the two layouts do
		// nothing.
		if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_traffic_guide_map_layout) {
			listener.onTrafficMapRequest();
		} else if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailtrafficguidesection_railway_map_layout) {
			listener.onRailwayMapRequest();
		}
	}
}
