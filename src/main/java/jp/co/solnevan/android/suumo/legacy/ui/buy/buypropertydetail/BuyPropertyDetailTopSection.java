/*
 * Fills the top summary of a property detail screen. buildViewData copies display strings, image
 * lists and "1"/other flag strings out of the response DTO. setUp stores that data and the
 * listener, then fills each view in turn: the photo carousel, name, catch copy, price, layout,
 * occupied-area table, feature labels and action buttons. setFeaturePict reads the stored
 * viewData, so it only works once setUp has assigned it. Button taps come back through onClick and
 * photo taps through onPhotoClicked, and both are handed on to the ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid;
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid.Pict;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyAdvanceInfoTable;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 * 一番上の物件概略表示セクション 
 */
public class BuyPropertyDetailTopSection extends LinearLayout implements View.OnClickListener,PhotoSlideView.OnPhotoClickListener {
	public ActionListener listener;
	/**
	 * Kept as a field so that setFeaturePict can read the flags without taking them as an
	 * argument.
	 */
	public ViewData viewData;

	public interface ActionListener {
		void onVisitButtonClick();
		void onInquiryButtonClick();
		void onPhotoSlideItemClick(PhotoSlideView photoSlideView, int index);
	}

	public BuyPropertyDetailTopSection(Context context) {
		this(context, null);
	}

	/**
	 * The layout is inflated into this LinearLayout, which is then made vertical and given full
	 * width with wrapped height.
	 */
	public BuyPropertyDetailTopSection(Context context,	AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailtopsection, this);

		setOrientation(VERTICAL);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
	}

	/**
	 * Every flag field holds a string, and the code that reads them treats only "1" as set.
	 */
	public static class ViewData {
		public String price;
		public String roomLayout;
		public String occupiedArea;
		public String cmImageUrl;
		public String cmImageCaption;
		public String cmImageCategory;
		/**
		 * Raw lists; setUp casts their elements to KrDetailResponseDto.LayoutGazo, so any other
		 * element type throws ClassCastException during iteration.
		 */
		public List layoutImageList1;
		public List layoutImageList2;
		public List layoutImageList3;
		public List layoutImageList4;
		public String catchCopy;
		public String propertyName;

		public String documentRequestFlag;
		public String visitReservationFlag;

		public String notOccupancyFlag;

		public String newMansionFlag;
		public String usedMansionFlag;
		public String newTownHouseFlag;
		public String usedTownHouseFlag;
		public String newHouseFlag;
		public String usedHouseFlag;
		public String newTerraceHouseFlag;
		public String usedTerraceHouseFlag;
		public String landFlag;
		public String conditionalLandFlag;
		public String immediateOccupancyFlag;
		public String fixedTermLeaseholdFlag;
		public String sellerAgencyFlag;

		public String priceUpdateFlag;
		public String newArrivalsFlag;
	}

	/**
	 * Copies fields one to one; the property name is the only field given a fallback value.
	 */
	public static ViewData buildViewData(KrDetailResponseDto dto) {
		ViewData data = new ViewData();

		data.price = dto.kakakuDisp;
		data.roomLayout = dto.madoriDisp;
		data.occupiedArea = dto.senyuMensekiDisp;
		data.cmImageUrl = dto.cmGazoUrl;
		data.cmImageCaption= dto.cmGazoCaption;
		data.cmImageCategory = dto.cmGazoCategory;
		data.layoutImageList1 = dto.layoutGazoList1;
		data.layoutImageList2 = dto.layoutGazoList2;
		data.layoutImageList3 = dto.layoutGazoList3;
		data.layoutImageList4 = dto.layoutGazoList4;

		/* Extract catch copy. */
		data.catchCopy = dto.catchBun;

		/* If property name is empty, display '-' */
		data.propertyName = StringUtil.defaultIfEmpty(dto.headerBukkenNm, "-");

		data.documentRequestFlag = dto.shiryoSeikyuFlg;
		data.visitReservationFlag = dto.raijoYoyakuFlg;

		data.notOccupancyFlag = dto.minyukyoFlg;

		data.newMansionFlag = dto.shinMansionPictFlg;
		data.usedMansionFlag = dto.chukoMansionPictFlg;
		data.newTownHouseFlag = dto.shinTownHousePictFlg;
		data.usedTownHouseFlag = dto.chukoTownHousePictFlg;
		data.newHouseFlag = dto.shinIkkodatePictFlg;
		data.usedHouseFlag = dto.chukoIkkodatePictFlg;
		data.newTerraceHouseFlag = dto.shinTerracedHousePictFlg;
		data.usedTerraceHouseFlag = dto.chukoTerracedHousePictFlg;
		data.landFlag = dto.tochiPictFlg;
		data.conditionalLandFlag = dto.kenchikuJokenTochiPictFlg;
		data.immediateOccupancyFlag = dto.sokunyukyoPictFlg;
		data.fixedTermLeaseholdFlag = dto.teikiShakuchikenPictFlg;
		data.sellerAgencyFlag = dto.urinushiDairiPictFlg;
		data.priceUpdateFlag = dto.kakakuKoshinPictFlg;
		data.newArrivalsFlag = dto.newPictFlg;

		return data;
	}

	/**
	 * Bind viewData and listener into the desired views. Also bind onclick listener.
	 */
	public void setUp(ViewData viewData, ActionListener listener) {
		// These must be assigned first, because setFeaturePict and the click callbacks below read
		// them.
		this.viewData = viewData;
		this.listener = listener;

		/*** Photo slide gallery ***/
		ArrayList<PhotoSlideView.Photo> photos = new ArrayList<PhotoSlideView.Photo>();
		// 間取り
		List<List> layotImageListArray = new ArrayList<List>();
		// The order of the four lists fixes the order of the slides. For example, lists of sizes
		// 2, 0, 1 and null, plus a CM image, give four slides, with the CM image at index 3.
		layotImageListArray.add(viewData.layoutImageList1);
		layotImageListArray.add(viewData.layoutImageList2);
		layotImageListArray.add(viewData.layoutImageList3);
		layotImageListArray.add(viewData.layoutImageList4);
		for (List layoutImageList : layotImageListArray) {
			// Null or empty lists are skipped, so a missing list adds no slides.
			if (!ArrayUtil.isNullOrEmpty(layoutImageList)) {
				for (KrDetailResponseDto.LayoutGazo photo : (List<KrDetailResponseDto.LayoutGazo>)layoutImageList) {
					PhotoSlideView.Photo slidePhoto = new PhotoSlideView.Photo(photo.gazoUrl, photo.gazoCaption, photo.gazoCategory);
					// A photo whose category is found in BuyPropertyDetailActivity.photoTypeNames
					// is still shown, but is marked disabled.
					if (BuyPropertyDetailActivity.photoTypeNames.indexOf(photo.gazoCategory) != -1) {
						slidePhoto.enabled = false;
					}
					photos.add(slidePhoto);
				}
			}
		}
		// CM imageUrl
		if (StringUtil.isNotBlank(viewData.cmImageUrl)) {
			PhotoSlideView.Photo photo = new PhotoSlideView.Photo(
					viewData.cmImageUrl,
					viewData.cmImageCaption,
					viewData.cmImageCategory);
			if (BuyPropertyDetailActivity.photoTypeNames.indexOf(viewData.cmImageCategory) != -1) {
				photo.enabled = false;
			}
			photos.add(photo);
		}
		// Show photo gallery view with loaded photo items
		PhotoSlideView photoGallery = (PhotoSlideView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_main_photoslideview);
		photoGallery.setVisibility(View.VISIBLE);
		PhotoSlideView.Options options = new PhotoSlideView.Options();
		// One slide is shown at a time, the slides loop, and an indicator is shown.
		options.visibleCount = 1;
		options.pageSpacingRatio = 0.7f;
		options.loop = true;
		options.showIndicator = true;
		photoGallery.setOptions(options);
		photoGallery.setOnPhotoClickListener(this);
		photoGallery.setItems(photos);

		/*** Property name ***/
		TextView propertyNameTextView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_property_name_ms_textview);
		propertyNameTextView.setText(viewData.propertyName);
		propertyNameTextView.setVisibility(View.VISIBLE);

		// Catch copy
		SuumoViewUtil.setTextOrHide((TextView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_catch_ms_textview),
				viewData.catchCopy);

		// Price
		TextView priceTextView = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_price_textview);
		// A blank price, or one equal to this literal, shows the undecided label in gray; any
		// other value is shown as is.
		if (StringUtil.isBlank(viewData.price)
				|| "\u672a\u5b9a".equals(viewData.price)) {
			// Price is undecided
			priceTextView.setText(R.string.label_common_buy_list_price_undecided);
			priceTextView.setTextColor(getResources().getColor(R.color.color_gray_3, null));
		} else {
			priceTextView.setText(viewData.price);
		}
		priceTextView.setVisibility(View.VISIBLE);

		// Room Layout
		SuumoViewUtil.setTextOrHide((TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_room_layout_textview),
				viewData.roomLayout);

		/*** Table section ***/
		// Set occupied area table
		BuyAdvanceInfoTable infoTable = (BuyAdvanceInfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
		String columnHeadText = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_occupied_area);
		// An empty occupied area is shown as "-" in the table, as the property name is.
		String columnBodyText = StringUtil.defaultIfEmpty(viewData.occupiedArea, "-");
		infoTable.addColumn(columnHeadText, columnBodyText);
		infoTable.border.setVisibility(View.VISIBLE);

		/*** Feature Pict Grid ***/
		setFeaturePict((PictGrid)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pictgrid));

		/*** Action Buttons ***/
		ButtonsView actionButtonsView = (ButtonsView)findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_action_buttonsview);
		// Inquiry button
		actionButtonsView.addButtonFromResourceNoWeight(
				R.string.label_ui_buy_buyembedactionview_inquiry_button,
				5,
				ButtonsView.Tag.inquiryTag,
				this);
		// Anything but "1", null included, leaves the inquiry button present but disabled.
		if (!"1".equals(viewData.documentRequestFlag)) {
			actionButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false);
		}
		// Visit button
		if (("1".equals(viewData.visitReservationFlag))) {
			actionButtonsView.addButtonFromResourceNoWeight(
				R.string.label_ui_buy_buyembedactionview_visit_button,
				1,
				ButtonsView.Tag.visitTag,
				this);
		}
	}

	/**
	 * Labels are added in a fixed order. Not-occupied comes first, then the property-type and
	 * other green labels, then new arrivals and price update in red. So red labels always follow
	 * every green one, whatever the flags are.
	 */
	private void setFeaturePict(PictGrid pictGrid) {
		// SpecialPictsFlg
		if ("1".equals(viewData.notOccupancyFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_not_occupancy), Pict.GREEN);
		}
		if ("1".equals(viewData.newMansionFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_mansion), Pict.GREEN);
		}
		if ("1".equals(viewData.usedMansionFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_mansion), Pict.GREEN);
		}
		if ("1".equals(viewData.newTownHouseFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_town_house), Pict.GREEN);
		}
		if ("1".equals(viewData.usedTownHouseFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_town_house), Pict.GREEN);
		}
		if ("1".equals(viewData.newHouseFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_house), Pict.GREEN);
		}
		if ("1".equals(viewData.usedHouseFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_house), Pict.GREEN);
		}
		if ("1".equals(viewData.newTerraceHouseFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_terrace_house), Pict.GREEN);
		}
		if ("1".equals(viewData.usedTerraceHouseFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_terrace_house), Pict.GREEN);
		}
		if ("1".equals(viewData.landFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_land), Pict.GREEN);
		}
		if ("1".equals(viewData.conditionalLandFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_conditional_land), Pict.GREEN);
		}
		if ("1".equals(viewData.immediateOccupancyFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_immediate_occupancy), Pict.GREEN);
		}
		if ("1".equals(viewData.fixedTermLeaseholdFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_fixed_term_leasehold), Pict.GREEN);
		}
		if ("1".equals(viewData.sellerAgencyFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_seller_agency), Pict.GREEN);
		}
		
		// NotSpecialPictsFlg
		if ("1".equals(viewData.newArrivalsFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_arrivals), Pict.RED);
		}
		if ("1".equals(viewData.priceUpdateFlag)) {
			pictGrid.addPict(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_price_update), Pict.RED);
		}
	}

	/**
	 * Routing goes by view tag, so views carrying neither button tag are ignored.
	 */
	@Override
	public void onClick(View view) {
		if (ButtonsView.Tag.inquiryTag.equals(view.getTag())) {
			listener.onInquiryButtonClick();
		} else if (ButtonsView.Tag.visitTag.equals(view.getTag())) {
			listener.onVisitButtonClick();
		}
	}

	@Override
	public void onPhotoClicked(PhotoSlideView photoSlideView, int index) {
		// The carousel's index is forwarded unchanged, so it follows the slide order built in
		// setUp.
		listener.onPhotoSlideItemClick(photoSlideView, index);
	}

}
