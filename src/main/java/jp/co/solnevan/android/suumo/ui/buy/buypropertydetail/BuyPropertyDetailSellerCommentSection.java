/*
 * Shows the first seller comment as a thumbnail with its caption, adds a read-more button when
 * there are several comments, and opens a photo viewer of seller comments on tap. setUp fills the
 * views from SellerCommentData and stores the host. onClick casts that host to
 * BuyPropertyDetailActivity and builds its photo list from the activity's own
 * krDetail.urinushiCommentList, not from the data passed to setUp. The viewer always starts at
 * index 0.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ha.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;

import n9.ToastHelper;

import vb.StringUtils;

public class BuyPropertyDetailSellerCommentSection extends LinearLayout implements View.OnClickListener {

	public SellerCommentHost host;

	public BuyPropertyDetailSellerCommentSection(Context context) {
		this(context, null);
	}

	public BuyPropertyDetailSellerCommentSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailsellercommentsection, this);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_imageview ||
				v.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_button) {
			BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) host;
			ArrayList<PhotoDto> photos = new ArrayList<>();
			for (KrDetailResponseDto.UrinushiComment comment : activity.krDetail.urinushiCommentList) {
				// Each PhotoDto gets the image URL, the caption and a fixed type of 3.
				photos.add(new PhotoDto(comment.gazoUrl, comment.gazoCaption, 3));
			}
			activity.openPhotoViewer(photos, 0, true, "06-HON-XXX-OTHX-0001",
					activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_seller_comment));
		}
	}

	/**
	 * data.comments must hold at least one entry, because get(0) throws on an empty list.
	 */
	public void setUp(SellerCommentData data, SellerCommentHost host) {
		ImageView imageView = findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_imageview);
		imageView.setOnClickListener(this);
		// The thumbnail URL is built from the first comment's image at a size of 200 by 200.
		ToastHelper.loadImage(imageView,
				ImageUrlBuilder.buildUrl(getContext(), data.comments.get(0).gazoUrl, 200, 200));

		TextView comment = findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_textview);
		comment.setText(StringUtils.defaultIfEmpty(data.comments.get(0).gazoCaption, "-"));

		// With 3 comments, the button text is formatted with "3". With exactly one comment, the
		// button is left untouched and gets no listener.
		if (data.comments.size() > 1) {
			Button moreButton = findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsellercommentsection_button);
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setText(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailsellercommentsection_read_more_comment_button,
					String.valueOf(data.comments.size())));
			moreButton.setOnClickListener(this);
		}

		// Assigned last. A tap handled before this point would cast a null host and fail when the
		// activity's fields are read.
		this.host = host;
	}

	public interface SellerCommentHost {
	}

	public static final class SellerCommentData {

		public SellerCommentData() {
		}

		public List<KrDetailResponseDto.UrinushiComment> comments;
	}
}
