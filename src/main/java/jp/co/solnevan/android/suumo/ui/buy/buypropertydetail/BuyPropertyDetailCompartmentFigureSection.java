/*
 * Shows a compartment-figure image, sized to the screen width at a 3:2 ratio, with its caption,
 * and opens the photo viewer when the image is tapped. setUp stores the listener, which the click
 * handler casts to BuyPropertyDetailActivity. The viewer gets the activity's krDetail figure URL
 * and caption, not the data passed to setUp.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import web.ImageUrlBuilder;

import java.util.Collections;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;

import common.ToastHelper;

import util.DimensionUtil;

/**
 * 区画図セクション
 */
public class BuyPropertyDetailCompartmentFigureSection extends FrameLayout implements View.OnClickListener {
	/** リスナ */
	public FigureListener listener;

	public BuyPropertyDetailCompartmentFigureSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailCompartmentFigureSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection, this);
	}

	/**
	 * セットアップ
	 * @param info セクションの情報
	 * @param listener リスナ
	 */
	public void setUp(final FigureData info, final FigureListener listener) {
		this.listener = listener;

		// 画像の横幅（端末幅から両端の余白を引く）
		final int imageWidth = DimensionUtil.getScreenWidth(getContext()) - DimensionUtil.dpToPx(getContext(), 5) * 2;

		// 画像
		final ImageView figureImage = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection_imageview);
		// The params come from the inflated layout and are set back on the image so the new size
		// takes effect.
		final ViewGroup.LayoutParams params = figureImage.getLayoutParams();
		params.width = imageWidth;
		// Height is two thirds of width, which matches the 600 by 400 image request. For example,
		// a width of 1050 px gives 1050 * 2 / 3 = 700 px.
		params.height = imageWidth * 2 / 3;
		figureImage.setLayoutParams(params);

		// The click handler recognises the image by its id.
		figureImage.setOnClickListener(this);

		// 画像
		ToastHelper.loadImage(figureImage, ImageUrlBuilder.build(getContext(),
			info.imageUrl,
			600,
			400
		));

		// キャプション
		final TextView captionText = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection_caption_textview);
		ToastHelper.setText(captionText, info.caption);
	}

	/**
	 * 区画図データクラス
	 */
	public static final class FigureData {
		/** 画像パス */
		public String imageUrl;
		/** 画像キャプション */
		public String caption;
	}

	/**
	 * リスナ
	 */
	public interface FigureListener {
	}

	@Override
	public final void onClick(final View v) {
		/*
		 * 「区画図」
		 */
		if (R.id.ui_buy_buypropertydetail_buypropertydetailcompartmentfiguresection_imageview == v.getId()) {
			final BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
			final KrDetailResponseDto detail = activity.krDetail;
			// Opens a one-photo list at index 0; the remaining arguments are passed as they stand.
			activity.openPhotoViewer(
				Collections.singletonList(new PhotoDto(detail.kukakuzuGazoUrl, detail.kukakuzuGazoCaption, 3)),
				0,
				true,
				"06-HON-XXX-OTHX-0005",
				activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_compartment_figure_in_compartment)
			);
		}
	}
}
