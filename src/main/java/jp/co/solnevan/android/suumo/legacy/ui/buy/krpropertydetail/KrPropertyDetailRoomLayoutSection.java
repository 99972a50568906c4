/*
 * Converts each floor-plan entry of the response into a BuyRoomLayoutDto and hands the list to an
 * embedded BuyRoomLayoutsView, passing item taps on to the caller's listener. The krType flags
 * pick the summary rows each DTO carries: one set for is011, another for is020Or021, and a
 * land-and-plan set otherwise. Every row value falls back to "-" when empty. Every entry also
 * carries the same two detail rows, one of which repeats the single store note. setUp must run
 * before an item can be tapped, because onItemClick uses the stored listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyRoomLayoutDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRoomLayoutsView;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;

import calvizo.core.util.StringUtil;

/**
 * 物件詳細画面 間取図セクション。
 *
 */
public class KrPropertyDetailRoomLayoutSection extends LinearLayout implements BuyRoomLayoutsView.RoomLayoutsListener {

    /**
     * madoriList supplies one DTO per entry; storeNote is a single value shared by all entries.
     */
    public static class ViewData {
        public List<KrDetailResponseDto.Madori> madoriList;
        public String storeNote;
    }

    public static interface ActionListener {
        void onRoomLayoutClick(BuyRoomLayoutsView roomLayoutsView, int index);
    }

    public ActionListener actionListener;

    public static ViewData createViewData(KrDetailResponseDto data) {
        ViewData viewData = new ViewData();
        viewData.madoriList = data.madoriList;
        viewData.storeNote = data.tenpoHosoku;
        return viewData;
    }

    public KrPropertyDetailRoomLayoutSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailRoomLayoutSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailroomlayoutsection, this);
        // Vertical orientation is applied after inflation, so the inflated children stack top to
        // bottom.
        setOrientation(VERTICAL);
    }

    public void setUp(ViewData data, ActionListener actionListener, ParamUtil.KrType krType) {
        ArrayList<BuyRoomLayoutDto> dtoList = new ArrayList<BuyRoomLayoutDto>();
        // Index order is kept, so list position i becomes the index later reported to onItemClick.
        // An empty list yields an empty item list, while a null list throws here.
        for (int i = 0; i < data.madoriList.size(); i++) {
            KrDetailResponseDto.Madori madori = data.madoriList.get(i);
            BuyRoomLayoutDto dto = new BuyRoomLayoutDto();
            // Titles fall back to "-" when empty, matching every row value below.
            dto.title = StringUtil.defaultIfEmpty(madori.title, "-");
            dto.imageUrl = madori.gazoUrl;
            dto.caption = madori.madoriComment;
            // The photo URL is the same as the floor-plan image URL.
            dto.imageUrlForPhoto = dto.imageUrl;

            // is011 is tested first, so if both flags were true the is011 rows would win. The map
            // keys are localized labels looked up through the view's Context.
            if (krType.is011) {
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_price), StringUtil.defaultIfEmpty(madori.kakakuDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_management_expense), StringUtil.defaultIfEmpty(madori.kanrihiDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_repair_reserve), StringUtil.defaultIfEmpty(madori.shuzenTsumitatekinDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_room_layout), StringUtil.defaultIfEmpty(madori.madoriDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_occupied_area), StringUtil.defaultIfEmpty(madori.senyuMensekiDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_balcony_area), StringUtil.defaultIfEmpty(madori.balMensekiDisp, "-"));
            } else if (krType.is020Or021) {
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_price), StringUtil.defaultIfEmpty(madori.kakakuDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_room_layout), StringUtil.defaultIfEmpty(madori.madoriDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_land_area), StringUtil.defaultIfEmpty(madori.tochiMensekiDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_building_area), StringUtil.defaultIfEmpty(madori.tatemonoMensekiDisp, "-"));
            } else {
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_land_price), StringUtil.defaultIfEmpty(madori.tochiKakakuDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_plan_building_price), StringUtil.defaultIfEmpty(madori.planTatemonoKakakuDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_plan_room_layout), StringUtil.defaultIfEmpty(madori.planMadoriDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_land_area), StringUtil.defaultIfEmpty(madori.tochiMensekiDisp, "-"));
                dto.outlines.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_plan_building_area), StringUtil.defaultIfEmpty(madori.planTatemonoMensekiDisp, "-"));
            }
            // These two detail rows are added for every krType. The raw madoriComment is also the
            // caption above, but only this row gets the "-" fallback.
            dto.details.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_room_layout_supplement), StringUtil.defaultIfEmpty(madori.madoriComment, "-"));
            dto.details.put(getContext().getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_business_hours_and_regular_holiday), StringUtil.defaultIfEmpty(data.storeNote, "-"));
            dtoList.add(dto);
        }

        BuyRoomLayoutsView roomLayoutsView = (BuyRoomLayoutsView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailroomlayoutsection_roomlayoutsview);
        roomLayoutsView.setDisplayCount(-1, -1);
        roomLayoutsView.setItems(dtoList);
        // Items are set before the listener is attached; taps are relayed through this section
        // rather than straight to the caller.
        roomLayoutsView.setRoomLayoutsListener(this);

        this.actionListener = actionListener;
    }

    @Override
    public final void onItemClick(BuyRoomLayoutsView roomLayoutsView, int index) {
        // Passes the view and index on unchanged; the index matches the position in madoriList.
        actionListener.onRoomLayoutClick(roomLayoutsView, index);
    }
}
