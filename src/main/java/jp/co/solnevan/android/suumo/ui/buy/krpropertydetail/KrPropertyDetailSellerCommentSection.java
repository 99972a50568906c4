/*
 * A seller comment section that shows the first comment's image and caption, plus a read-more
 * button when there are several comments. setUp must run after construction. It binds the views
 * from the inflated layout, registers this view for clicks and stores the listener. onClick
 * forwards taps on the image or the button to OnCommentActionListener.onCommentsClick.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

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
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;

import viewhelper.ToastHelper;

import stringutil.StringUtils;

public class KrPropertyDetailSellerCommentSection extends LinearLayout implements View.OnClickListener {
	public static final class SellerCommentData {
		public List<KrDetailResponseDto.UrinushiComment> comments;
	}
	
	public static interface OnCommentActionListener {
		void onCommentsClick();
	}

	public OnCommentActionListener listener;

	public KrPropertyDetailSellerCommentSection(Context context) {
		this(context, null);
	}

	public KrPropertyDetailSellerCommentSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailsellercommentsection, this);
	}
	
	/**
	 * data.comments must hold at least one entry, because index 0 is read without any size check.
	 */
	public void setUp(SellerCommentData data, OnCommentActionListener listener) {
		ImageView imageView = (ImageView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_imageview);
		imageView.setOnClickListener(this);
		ToastHelper.loadImage(imageView, data.comments.get(0).gazoUrl);
		TextView textView = (TextView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_textview);
		// Passes the first caption to StringUtils.orDefault, with "-" as the default.
		textView.setText(StringUtils.orDefault(data.comments.get(0).gazoCaption, "-"));
		// The button is made visible only for two or more comments, and its label takes the total
		// count: for example, 3 comments give "3". With a single comment, the button keeps the
		// visibility set in the layout.
		if (data.comments.size() > 1) {
			Button button = (Button)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_button);
			button.setVisibility(View.VISIBLE);
			button.setText(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailsellercommentsection_read_more_comment_button, String.valueOf(data.comments.size())));
			button.setOnClickListener(this);
		}
		// The listener is stored last. onClick calls it directly, so taps rely on setUp having
		// finished.
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// The image and the button both lead to the same callback.
		if (v.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_imageview || v.getId() == R.id.ui_buy_krpropertydetail_krpropertydetailsellercommentsection_button) {
			listener.onCommentsClick();
		}
	}
}
