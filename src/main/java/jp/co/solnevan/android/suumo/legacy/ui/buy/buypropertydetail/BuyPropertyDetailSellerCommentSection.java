/*
 * Shows the first seller comment, as an image with a caption, and offers a "read more" button when
 * there are several comments. toViewData copies the raw comment list from the response. setUp
 * renders element 0 and registers this section as the click listener. onClick sends both an image
 * tap and a button tap to the same onReadMoreClick callback.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

import calvizo.core.util.StringUtil;

public class BuyPropertyDetailSellerCommentSection extends LinearLayout implements View.OnClickListener {
	
	public static interface ActionListener {
		
		public void onReadMoreClick();
		
	}

	
	public static class ViewData {
		
		/**
		 * Raw List; setUp casts its elements to KrDetailResponseDto.UrinushiComment.
		 */
		@SuppressWarnings("rawtypes")
		public List urinushiComments;
		
	}
	

	public ActionListener actionListener;

	public BuyPropertyDetailSellerCommentSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailSellerCommentSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailsellercommentsection, this);
	}
	
	
	public static ViewData toViewData(final KrDetailResponseDto dto) {
		final ViewData viewData = new ViewData();
		viewData.urinushiComments = dto.urinushiCommentList;
		return viewData;
	}
	

	/**
	 * Precondition: urinushiComments must be non-null and hold at least one element, because index
	 * 0 is read unconditionally. The image click listener is registered even when there is only
	 * one comment, so tapping the image always reaches onReadMoreClick.
	 */
	public void setUp(final ViewData viewData, final ActionListener actionListener) {
		final ImageView imageView = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_imageview);
		imageView.setOnClickListener(this);
		final String resizedImageUrl = SuumoUrl.resizeImageUrl(getContext(), 200, 200, ((KrDetailResponseDto.UrinushiComment)viewData.urinushiComments.get(0)).gazoUrl);
		SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, resizedImageUrl);
		
		final TextView textView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_textview);
		textView.setText(StringUtil.defaultIfEmpty(((KrDetailResponseDto.UrinushiComment)viewData.urinushiComments.get(0)).gazoCaption, "-"));
		
		// The button is shown only for two or more comments. This method never hides it, so with a
		// single comment its visibility is whatever the layout declares.
		if (viewData.urinushiComments.size() > 1) {
			final Button readMoreButton = (Button) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_button);
			readMoreButton.setVisibility(View.VISIBLE);
			// The total count, not the remaining count, is passed to the format string. With three
			// comments, the argument is "3".
			readMoreButton.setText(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailsellercommentsection_read_more_comment_button, String.valueOf(viewData.urinushiComments.size())));
			readMoreButton.setOnClickListener(this);
		}
		this.actionListener = actionListener;
	}
	
	
	
	//	@Override メソッド・イベントハンドラ

	@Override
	public final void onClick(final View v) {
		// Matching on id rather than on the View instance keeps both registered views pointing at
		// one callback.
		if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_imageview
				|| v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_button) {
			actionListener.onReadMoreClick();
		}
	}

}
