/*
 * Shows one image with its caption. toViewData copies the two present-image fields from the detail
 * response, and setUp then fills the inflated layout from that data.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

public class BuyPropertyDetailPresentSection extends LinearLayout {

	
	public static class ViewData {
		
		public String imageUrl;
		public String caption;
		
	}
	

	public BuyPropertyDetailPresentSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailPresentSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as the root attaches the layout's children here, which is what
		// lets setUp find them by id later.
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_with_image_and_button_section, this);
	}
	
	
	public static ViewData toViewData(final KrDetailResponseDto dto) {
		
		final ViewData viewData = new ViewData();
		viewData.imageUrl = dto.presentGazoUrl;
		viewData.caption = dto.presentGazoCaption;
		return viewData;
	}
	
	
	public void setUp(final ViewData viewData) {
		
		// setUp does no null or empty checks of its own. The image URL is turned into a 200 by 200
		// resized URL before loading, and the caption goes straight to SuumoViewUtil.setText.
		final String resizedImageUrl = SuumoUrl.resizeImageUrl(getContext(), 200, 200, viewData.imageUrl);
		
		final ImageView imageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_imageview);
		SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, resizedImageUrl);
		
		final TextView textView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_textview);
		SuumoViewUtil.setText(textView, viewData.caption);
	}

}
