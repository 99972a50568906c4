/*
 * Shows the room layouts of a listing in a BuyRoomLayoutsView and forwards item taps to a
 * caller-supplied listener. toViewData copies the raw layout list and the shop's business-hours
 * text. setUp converts each KrDetailResponseDto.Madori into a BuyRoomLayoutDto, keyed by localized
 * labels, and hands the list to the view. The section registers itself as that view's listener, so
 * onItemClick simply relays to the ActionListener stored during setUp.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyRoomLayoutDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRoomLayoutsView;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;

import calvizo.core.util.StringUtil;

public class BuyPropertyDetailRoomLayoutSection extends FrameLayout implements BuyRoomLayoutsView.RoomLayoutsListener {

	
	public static interface ActionListener {
		
		public void onItemClick(BuyRoomLayoutsView buyRoomLayoutsView, int itemIndex);
		
	}

	
	public static class ViewData {
		
		/**
		 * Raw List; setUp assumes every element is a KrDetailResponseDto.Madori.
		 */
		@SuppressWarnings("rawtypes")
		public List madoriList;
		public String businessHours;
		
	}
	

	/**
	 * Set by setUp; onItemClick dereferences it, so taps rely on setUp having run first.
	 */
	public ActionListener actionListener;

	public BuyPropertyDetailRoomLayoutSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailRoomLayoutSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailroomlayoutsection, this);
	}
	
	
	public static ViewData toViewData(final KrDetailResponseDto dto) {
		final ViewData viewData = new ViewData();
		viewData.madoriList = dto.madoriList;
		viewData.businessHours = dto.tenpoHosoku;
		return viewData;
	}
	

	/**
	 * Builds one BuyRoomLayoutDto per Madori element, keeping the list order. An empty madoriList
	 * gives an empty item list. A null list throws NullPointerException at the for-each. The
	 * krType argument is not read anywhere in this method.
	 */
	@SuppressWarnings("unchecked")
	public void setUp(final ViewData viewData, final ActionListener actionListener, final ParamUtil.KrType krType) {
		// DTO-->ViewItem
		final ArrayList<BuyRoomLayoutDto> buyRoomLayoutDtos = new ArrayList<BuyRoomLayoutDto>();
		// The unchecked cast only fails at runtime, when an element is read as Madori. A list
		// holding another type throws ClassCastException inside this loop.
		for (final KrDetailResponseDto.Madori o : (List<KrDetailResponseDto.Madori>)viewData.madoriList) {
			final BuyRoomLayoutDto dto = new BuyRoomLayoutDto();
			dto.title = StringUtil.defaultIfEmpty(o.title, "-");
			// The same gazoUrl serves as both the thumbnail URL and the photo URL.
			dto.imageUrl = o.gazoUrl;
			dto.imageUrlForPhoto = o.gazoUrl;
			// madoriComment is used twice. It goes raw into caption, where it may be null or
			// empty. It also goes into the details map below, where empty values fall back to "-".
			dto.caption = o.madoriComment;
			dto.outlines.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_price), StringUtil.defaultIfEmpty(o.kakakuDisp, "-"));
			dto.outlines.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_management_expense), StringUtil.defaultIfEmpty(o.kanrihiDisp, "-"));
			dto.outlines.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_repair_reserve), StringUtil.defaultIfEmpty(o.shuzenTsumitatekinDisp, "-"));
			dto.outlines.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_room_layout), StringUtil.defaultIfEmpty(o.madoriDisp, "-"));
			dto.outlines.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_occupied_area), StringUtil.defaultIfEmpty(o.senyuMensekiDisp, "-"));
			dto.outlines.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_balcony_area), StringUtil.defaultIfEmpty(o.balMensekiDisp, "-"));
			dto.details.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_room_layout_supplement), StringUtil.defaultIfEmpty(o.madoriComment, "-"));
			// The same shop business-hours text is repeated in every item's details, since it
			// comes from viewData rather than from the Madori element.
			dto.details.put(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_business_hours_and_regular_holiday), StringUtil.defaultIfEmpty(viewData.businessHours, "-"));
			buyRoomLayoutDtos.add(dto);
		}
		// 表示
		final BuyRoomLayoutsView buyRoomLayoutsView = (BuyRoomLayoutsView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_roomlayoutsview);
		buyRoomLayoutsView.setDisplayCount(-1, -1);
		buyRoomLayoutsView.setItems(buyRoomLayoutDtos);
		// The section registers itself as the view's listener and keeps the caller's listener in a
		// field. The view then reports to this class, which relays each tap.
		buyRoomLayoutsView.setRoomLayoutsListener(this);
		this.actionListener = actionListener;
	}
	
	
	
	//	@Override メソッド・イベントハンドラ

	@Override
	public final void onItemClick(final BuyRoomLayoutsView buyRoomLayoutsView, final int itemIndex) {
		// The index passed to the listener is the one reported by BuyRoomLayoutsView. It
		// corresponds to the position in madoriList, because setUp preserves order.
		actionListener.onItemClick(buyRoomLayoutsView, itemIndex);
	}

}
