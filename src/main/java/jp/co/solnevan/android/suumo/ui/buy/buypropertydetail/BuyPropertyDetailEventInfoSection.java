/*
 * Shows an event's text in the shared image-and-button section layout, with the image hidden.
 * setUp hides the image and sets the text from the data as given. Construction must come first,
 * because it inflates the views that setUp looks up.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/**
 * イベント情報セクション
 */
public class BuyPropertyDetailEventInfoSection extends LinearLayout {
	public BuyPropertyDetailEventInfoSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailEventInfoSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_common_with_image_and_button_section, this);
	}

	/**
	 * セットアップ
	 */
	public void setUp(final EventInfoData info) {
		// 画像は非表示にする
		((ImageView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_imageview)).setVisibility(View.GONE);

		((TextView) findViewById(R.id.ui_buy_buypropertydetail_common_with_image_and_button_setction_textview)).setText(info.text);
	}

	/**
	 * イベント情報データクラス
	 */
	public static final class EventInfoData {
		/**
		 * Set on the text view as given, with no "-" fallback, unlike the table sections.
		 */
		public String text;
	}
}
