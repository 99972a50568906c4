/*
 * Builds and shows a grid of photos of the property's surroundings. buildViewData copies each
 * surrounding-environment image from the response DTO into a PhotoGridView.Photo. setUp then
 * configures the grid and registers this section as its click listener. The section hands photo
 * taps on to its own ActionListener, so setUp must run before any tap arrives.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoGridView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

/**
 * 物件周辺環境の画像セクション 
 */
public class BuyPropertyDetailSurroundingEnvironmentSection extends FrameLayout
									 implements PhotoGridView.OnPhotoClickListener {
	/**
	 * Assigned only in setUp; onPhotoClicked calls it without a check.
	 */
	public ActionListener listener;

	public interface ActionListener {
		public void onPhotoItemClick(PhotoGridView gridView, int index);
	}

	public BuyPropertyDetailSurroundingEnvironmentSection(Context context) {
		this(context, null);
	}

	public BuyPropertyDetailSurroundingEnvironmentSection(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.ui_buy_buypropertydetail_buypropertydetailsurroundingsection, this);
	}

	public static class ViewData {
		public ArrayList<PhotoGridView.Photo> photos;
	}

	/**
	 * When ArrayUtil.isNotEmpty rejects the list, photos stays null, so setUp passes a null list
	 * to setItems.
	 */
	public static ViewData buildViewData(KrDetailResponseDto dto) {
		ViewData data = new ViewData();

		if (ArrayUtil.isNotEmpty(dto.shuhenKankyoGazoList)) {
			data.photos = new ArrayList<PhotoGridView.Photo>();

			for (KrDetailResponseDto.ShuhenKankyoGazo photo : dto.shuhenKankyoGazoList) {
					PhotoGridView.Photo slidePhoto = new PhotoGridView.Photo();
					slidePhoto.imageUrl = photo.gazoUrl;
					slidePhoto.caption = photo.gazoCaption;
					// The image category is stored in the photo's link field; the caption is
					// copied unchanged.
					slidePhoto.link = photo.gazoCategory;
					data.photos.add(slidePhoto);
			}
		}

		return data;
	}
	

	
	/**
	 * Bind viewData to view and listener
	 */
	public void setUp(ViewData viewData, ActionListener listener) {
		this.listener = listener;

		// Set up environment photo gridview
		PhotoGridView.Options photoGridOptions = new PhotoGridView.Options();
		// Captions in the grid are given two lines.
		photoGridOptions.captionLines = 2;
		final PhotoGridView photoGridView = (PhotoGridView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailsurroundingsection_photogridview);
		photoGridView.setOptions(photoGridOptions);
		photoGridView.setOnPhotoClickListener(this);
		photoGridView.setItems(viewData.photos);
		
	}

	@Override
	public void onPhotoClicked(PhotoGridView gridView, int index) {
		// The grid's index is forwarded unchanged, so it matches the order of the photos built in
		// buildViewData.
		listener.onPhotoItemClick(gridView, index);
	}

	@Override
	public void onMoreClicked() {
		// Nothing to do here
	}
}
