/*
 * Turns a list of floor-plan entries from a detail response into room-layout cards, and opens a
 * photo viewer when a card is tapped. setUp maps each Madori into a BuyRoomLayoutDto with a title,
 * image URL, caption, six outline rows and two detail rows. It then hands the list to the inflated
 * BuyRoomLayoutsView and registers this section as its listener. On a tap, onItemClick rebuilds
 * one PhotoDto per card from the view's items and passes the tapped position to the host. The host
 * stored by setUp must be a BuyPropertyDetailActivity, because the click handler casts it.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.app.buy.BuyRoomLayoutDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.ui.buy.BuyRoomLayoutsView;

import n9.KrType;

import vb.StringUtils;

public class BuyPropertyDetailRoomLayoutSection extends FrameLayout implements BuyRoomLayoutsView.OnItemActionListener {

	/**
	 * Assigned at the end of setUp and read on every click. A click before setUp would cast a null
	 * host and fail at its first method call.
	 */
	public RoomLayoutSectionHost host;

	public BuyPropertyDetailRoomLayoutSection(Context context) {
		this(context, null);
	}

	public BuyPropertyDetailRoomLayoutSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailroomlayoutsection, this);
	}

	/**
	 * findFlags is not read here. data.madoriList must be non-null because the loop iterates it
	 * directly; an empty list gives an empty layout view. The single hours string is copied into
	 * the details of every card.
	 */
	public void setUp(RoomLayoutData data, RoomLayoutSectionHost host, KrType.KrTypeFlags findFlags) {
		ArrayList<BuyRoomLayoutDto> roomLayouts = new ArrayList<>();
		for (KrDetailResponseDto.Madori madori : data.madoriList) {
			BuyRoomLayoutDto buyRoomLayoutDto = new BuyRoomLayoutDto();
			buyRoomLayoutDto.title = StringUtils.defaultIfEmpty(madori.title, "-");
			// The same gazoUrl serves both as the card image and as the photo-viewer image.
			buyRoomLayoutDto.imageUrlForPhoto = buyRoomLayoutDto.imageUrl = madori.gazoUrl;
			buyRoomLayoutDto.caption = madori.madoriComment;
			// outlines and details are keyed by localized label strings, so any later lookup must
			// use exactly the same label text.
			buyRoomLayoutDto.outlines.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_price),
					StringUtils.defaultIfEmpty(madori.kakakuDisp, "-"));
			buyRoomLayoutDto.outlines.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_management_expense),
					StringUtils.defaultIfEmpty(madori.kanrihiDisp, "-"));
			buyRoomLayoutDto.outlines.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_repair_reserve),
					StringUtils.defaultIfEmpty(madori.shuzenTsumitatekinDisp, "-"));
			buyRoomLayoutDto.outlines.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_room_layout),
					StringUtils.defaultIfEmpty(madori.madoriDisp, "-"));
			buyRoomLayoutDto.outlines.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_occupied_area),
					StringUtils.defaultIfEmpty(madori.senyuMensekiDisp, "-"));
			buyRoomLayoutDto.outlines.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_balcony_area),
					StringUtils.defaultIfEmpty(madori.balMensekiDisp, "-"));
			buyRoomLayoutDto.details.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_room_layout_supplement),
					StringUtils.defaultIfEmpty(madori.madoriComment, "-"));
			buyRoomLayoutDto.details.put(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_business_hours_and_regular_holiday),
					StringUtils.defaultIfEmpty(data.hours, "-"));
			roomLayouts.add(buyRoomLayoutDto);
		}

		BuyRoomLayoutsView roomLayoutsView = findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailroomlayoutsection_roomlayoutsview);
		roomLayoutsView.setDisplayCount(-1, -1);
		roomLayoutsView.setItems(roomLayouts);
		roomLayoutsView.setRoomLayoutsListener(this);

		// Assigned last, after the listener is registered; onItemClick reads it.
		this.host = host;
	}

	@Override
	public final void onItemClick(BuyRoomLayoutsView v, int position) {
		BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) host;
		ArrayList<PhotoDto> photos = new ArrayList<>();
		for (BuyRoomLayoutDto roomLayout : v.getItems()) {
			SpannableStringBuilder photoTitle = new SpannableStringBuilder();
			photoTitle.append(roomLayout.title);
			// Looks up price and layout by label strings taken from the activity's resources. If
			// no entry matches a label, get returns null for that value.
			String price = roomLayout.outlines.get(activity.getString(R.string.label_buy_buypropertydetail_price));
			String layout = roomLayout.outlines.get(activity.getString(R.string.label_buy_buypropertydetail_room_layout));
			// Add the price / layout line unless neither has a real value
			if ((StringUtils.isNotEmpty(price) || StringUtils.isNotEmpty(layout)) && (!"-".equals(price) || !"-".equals(layout))) {
				// Example: a price of "-" with a layout of "3LDK" gives "title\n- / 3LDK". When
				// both are "-", nothing is added and the photo title is just the card title.
				photoTitle.append("\n");
				photoTitle.append(price);
				photoTitle.append(" / ");
				photoTitle.append(layout);
			}
			PhotoDto photo = new PhotoDto(roomLayout.imageUrl, roomLayout.caption, photoTitle.toString());
			photo.type = 3;
			photos.add(photo);
		}
		// Opens the viewer at the tapped index. The string argument and the viewer title are fixed
		// for this section.
		activity.openPhotoViewer(photos, position, true, "06-HON-XXX-OTHX-0005",
				activity.getString(R.string.label_buy_buypropertydetail_roomlayout_pv_title_photo_room_layout));
	}

	@Override
	public final void onMoreClick() {
	}

	/**
	 * Input for setUp: the floor-plan list, plus one hours string shared by every card.
	 */
	public static final class RoomLayoutData {

		public RoomLayoutData() {
		}

		public List<KrDetailResponseDto.Madori> madoriList;
		public String hours;
	}

	/**
	 * Has no members. The click handler still requires the implementing object to be a
	 * BuyPropertyDetailActivity.
	 */
	public interface RoomLayoutSectionHost {
	}
}
