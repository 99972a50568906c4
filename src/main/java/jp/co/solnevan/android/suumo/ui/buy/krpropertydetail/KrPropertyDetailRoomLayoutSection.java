/*
 * Converts each floor-plan entry of the detail response into a BuyRoomLayoutDto and shows them all
 * in a BuyRoomLayoutsView. setUp picks which labelled outline rows to fill from the KrTypeFlags:
 * condominium first, then detached house, then every other type. It adds two detail rows to each
 * entry and replaces empty values with "-". Item taps from the view are forwarded with their index
 * to the RoomLayoutSectionListener, while the view's more-click callback is ignored.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.buy.BuyRoomLayoutDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.ui.buy.BuyRoomLayoutsView;

import n9.KrType;

import vb.StringUtils;

/**
 * 詳細画面用 間取りセクション
 */
public class KrPropertyDetailRoomLayoutSection extends LinearLayout implements BuyRoomLayoutsView.OnItemActionListener {
    /**
     * madoriList yields one displayed layout per element; businessHours is shared by all of them.
     */
    static public final class RoomLayoutSectionData {
        public List<KrDetailResponseDto.Madori> madoriList;
        public String businessHours;
    }

    public interface RoomLayoutSectionListener {
        void onRoomLayoutClicked(BuyRoomLayoutsView view, int index);
    }

    /**
     * Assigned at the end of setUp, after the view gets this section as its listener; onItemClick
     * uses it without a null check.
     */
    public RoomLayoutSectionListener listener;

    public KrPropertyDetailRoomLayoutSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailRoomLayoutSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailroomlayoutsection, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * data.madoriList is iterated directly, so it must be non-null; an empty list gives the view
     * an empty item list. krTypeFlags must also be non-null once there is at least one entry.
     */
    public void setUp(RoomLayoutSectionData data, RoomLayoutSectionListener listener, KrType.KrTypeFlags krTypeFlags) {
        ArrayList<BuyRoomLayoutDto> roomLayoutDtos = new ArrayList<BuyRoomLayoutDto>();
        for (KrDetailResponseDto.Madori madoriResDto : data.madoriList) {
            BuyRoomLayoutDto roomLayoutDto = new BuyRoomLayoutDto();
            // StringUtils.defaultIfEmpty puts "-" in place of an empty title. The same
            // substitution is applied to each outline and detail value below, so no row is left
            // blank.
            roomLayoutDto.title = StringUtils.defaultIfEmpty(madoriResDto.title, "-");
            roomLayoutDto.imageUrl = madoriResDto.gazoUrl;
            // The photo URL is the same URL as the plan image.
            roomLayoutDto.imageUrlForPhoto = roomLayoutDto.imageUrl;
            // caption keeps the comment as it is, without the "-" default that the supplement
            // detail row applies to the same value.
            roomLayoutDto.caption = madoriResDto.madoriComment;

            // isCondominium is checked before isDetachedHouse, so if both flags were set the
            // condominium rows would be used; with neither set, the final branch runs.
            if (krTypeFlags.isCondominium) {
                // Condominium branch: six outline rows, each keyed by a string resource label and
                // valued from the matching display field.
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_price), StringUtils.defaultIfEmpty(madoriResDto.kakakuDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_management_expense), StringUtils.defaultIfEmpty(madoriResDto.kanrihiDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_repair_reserve), StringUtils.defaultIfEmpty(madoriResDto.shuzenTsumitatekinDisp, "-"));

                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_room_layout), StringUtils.defaultIfEmpty(madoriResDto.madoriDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_occupied_area), StringUtils.defaultIfEmpty(madoriResDto.senyuMensekiDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_balcony_area), StringUtils.defaultIfEmpty(madoriResDto.balMensekiDisp, "-"));
            } else if (krTypeFlags.isDetachedHouse) {
                // Detached-house branch: four outline rows, keyed by price, layout, land area and
                // building area labels.
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_price), StringUtils.defaultIfEmpty(madoriResDto.kakakuDisp, "-"));

                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_room_layout), StringUtils.defaultIfEmpty(madoriResDto.madoriDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_land_area), StringUtils.defaultIfEmpty(madoriResDto.tochiMensekiDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_building_area), StringUtils.defaultIfEmpty(madoriResDto.tatemonoMensekiDisp, "-"));
            } else {
                // Remaining types: five outline rows, the land price, the plan's building price,
                // layout and building area, and the land area.
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_land_price), StringUtils.defaultIfEmpty(madoriResDto.tochiKakakuDisp, "-"));

                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_plan_building_price), StringUtils.defaultIfEmpty(madoriResDto.planTatemonoKakakuDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_plan_room_layout), StringUtils.defaultIfEmpty(madoriResDto.planMadoriDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_land_area), StringUtils.defaultIfEmpty(madoriResDto.tochiMensekiDisp, "-"));
                roomLayoutDto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_plan_building_area), StringUtils.defaultIfEmpty(madoriResDto.planTatemonoMensekiDisp, "-"));
            }

            // These two detail rows are added whatever the type. The supplement row repeats
            // madoriComment, and the business hours row shows the same data.businessHours on every
            // entry.
            roomLayoutDto.details.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_room_layout_supplement), StringUtils.defaultIfEmpty(madoriResDto.madoriComment, "-"));
            roomLayoutDto.details.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_business_hours_and_regular_holiday), StringUtils.defaultIfEmpty(data.businessHours, "-"));

            roomLayoutDtos.add(roomLayoutDto);
        }
        BuyRoomLayoutsView roomLayoutsView = (BuyRoomLayoutsView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_roomlayoutsview);
        // The display counts are set to -1, -1 before the items and listener are given to the
        // view.
        roomLayoutsView.setDisplayCount(-1, -1);
        roomLayoutsView.setItems(roomLayoutDtos);
        roomLayoutsView.setRoomLayoutsListener(this);
        this.listener = listener;
    }

    /**
     * More-click events from the layouts view stop here and are not forwarded.
     */
    @Override
    public final void onMoreClick() {
        // nop
    }

    @Override
    public final void onItemClick(BuyRoomLayoutsView view, int index) {
        listener.onRoomLayoutClicked(view, index);
    }
}
