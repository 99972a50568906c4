/*
 * Builds the basic-information table for a property's detail screen. toViewData copies display
 * fields from the detail response and one price flag from the list response into a ViewData. setUp
 * stores that ViewData and a listener, then appends rows to an InfoTable in a fixed order: price,
 * layout, occupied area, other area, floor, location, traffic and completion date. A missing value
 * is shown as "-". The price row can carry a payment-simulation button, and the location row gets
 * a map button when the coordinates are valid; taps on either come back through onClick or
 * onRowAction and go to the ActionListener, so setUp must run before any tap.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import static calvizo.core.util.StringUtil.defaultIfEmpty;
import static calvizo.core.util.StringUtil.isBlank;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

/**
 * 物件詳細画面のセクションコンテンツ - 基本情報
 */
public class BuyPropertyDetailBaseInfoSection extends LinearLayout implements
        View.OnClickListener, InfoTable.OnTableRowActionListner {

    /**
     * 行のタグ
     */
    public static class RowTag {
        /**
         * Tag given to the clickable location row; onRowAction compares the tag it receives with
         * this value before calling onLocationClick.
         */
        public static final String location = "location";
    }

    /**
     * User action listener.
     */
    public interface ActionListener {
        /**
         * The row for location information is clicked.
         */
        void onLocationClick();

        /**
         * Called from onClick when the price row's simulation button, tagged other1Tag, is tapped.
         */
        void onPaymentSimulationClick();
    }

    /**
     * View settings.
     */
    public static class ViewData {
        /**
         * Its is030 flag alone is enough to hide the payment-simulation button in the price row.
         */
        public ParamUtil.KrType krType;
        public String saleStatusKbn;
        public String price;
        public String layout;
        public String occupiedArea;
        public String otherArea;
        public String floorStructure;
        public String completionDate;
        public String latitude;
        public String longitude;
        public String location;
        public String trafficLine1;
        public String trafficLine2;
        public String trafficLine3;
        /**
         * Only the value "1" is tested; it hides the payment-simulation button even when a price
         * is shown.
         */
        public String priceUndecidedFlag;
    }

    public ActionListener listener;
    public ViewData viewData;


    public BuyPropertyDetailBaseInfoSection(Context context) {
        this(context, null);
    }

    /**
     * Inflates the shared table-section layout into this view. The table stays empty until setUp
     * adds rows.
     */
    public BuyPropertyDetailBaseInfoSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_common_table_section,
                this);
    }

    /**
     * Reads fields from both DTOs, so neither may be null. The undecided-price flag comes from the
     * list response, and every other field comes from the detail response.
     */
    public static ViewData toViewData(ParamUtil.KrType krType, KrDetailResponseDto krResponseDto, PropertyListDetailResponseDto listResponseDto) {
        ViewData viewData = new ViewData();
        viewData.krType = krType;
        viewData.saleStatusKbn = krResponseDto.hanbaiJotaiKbn;
        viewData.price = krResponseDto.kakakuDisp;
        viewData.layout = krResponseDto.madoriDisp;
        viewData.occupiedArea = krResponseDto.senyuMensekiDisp;
        viewData.otherArea = krResponseDto.sonotaMensekiDisp;
        viewData.floorStructure = krResponseDto.shozaikaiKozoKaidate;
        viewData.completionDate = krResponseDto.kanseiDateDisp;
        viewData.latitude = krResponseDto.ido;
        viewData.longitude = krResponseDto.keido;
        viewData.location = krResponseDto.shozaichi;
        viewData.trafficLine1 = krResponseDto.kotsuDisp1;
        viewData.trafficLine2 = krResponseDto.kotsuDisp2;
        viewData.trafficLine3 = krResponseDto.kotsuDisp3;
        viewData.priceUndecidedFlag = listResponseDto.kakakuMiteiFlg;
        return viewData;
    }

    /**
     * Builds a standalone price row from the stored viewData, so setUp must store viewData before
     * calling this. Example: a null or empty price becomes "-", is drawn at 13sp and gets no
     * simulation button; a price of "未定" is drawn in gray and also gets no button.
     */
    private View getPriceRowView() {
        View rowView = inflate(getContext(), R.layout.ui_buy_buypropertydetail_price_row, null);

        // Price label view.
        TextView priceTextView = (TextView) rowView.findViewById(R.id.ui_buy_buypropertydetail_price_row_textview);
        String price = defaultIfEmpty(viewData.price, "-");
        if ("未定".equals(price)) {
            // 価格未定の場合はグレーで表示
            priceTextView.setTextColor(ResourcesCompat.getColor(getResources(),
                    R.color.color_gray_3, null));
        } else if ("-".equals(price)) {
            priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        priceTextView.setText(price);

        // 支払額シミュレーターボタン追加
        ButtonsView paymentSiumulationButton = (ButtonsView)rowView.findViewById(R.id.ui_buy_buypropertydetail_price_row_payment_simulation_buttonsview);
        String text = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_see_payment_simulation);
        // The button is always added and then hidden when it does not apply. The row therefore
        // holds the same views whether or not the button is shown.
        paymentSiumulationButton.addWeightedButton(text, 6, ButtonsView.Tag.other1Tag, this);
        // 対象外の物件種別、価格未定フラグが立っている場合、価格不明時（未定、-）は表示しない
        if (viewData.krType.is030 || "1".equals(viewData.priceUndecidedFlag)
                || "未定".equals(price) || "-".equals(price)) {
            paymentSiumulationButton.setVisibility(View.GONE);
        } else {
            // Only a visible button container gets this view as its click listener; onClick then
            // forwards only views tagged other1Tag.
            paymentSiumulationButton.setOnClickListener(this);
        }

        return rowView;
    }

    @Override
    public final void onRowAction(String tag) {
        if (RowTag.location.equals(tag)) {
            // Uses the listener stored by setUp. The location row only exists after setUp, because
            // setUp is where it is added.
            listener.onLocationClick();
        }
    }

    @Override
    public final void onClick(View v) {
        // Matching on the tag instead of the view id means any view tagged other1Tag reaches the
        // callback, and views with other tags are ignored.
        if (ButtonsView.Tag.other1Tag.equals(v.getTag())) {
            listener.onPaymentSimulationClick();
        }
    }

    /**
     * Sets the view.
     *
     * @param viewData      settings for the view
     * @param listener      listener object for callback
     */
    public void setUp(ViewData viewData, ActionListener listener) {
        // viewData must be stored before getPriceRowView runs below, because that method reads
        // this field rather than taking a parameter.
        this.viewData = viewData;
        this.listener = listener;

        // 販売状態区分が"4"の場合は広告に関する注記を表示
        if ("4".equals(viewData.saleStatusKbn)) {
            // The note is only ever made visible here and is never hidden, so for other status
            // values its visibility comes from the layout.
            findViewById(R.id.ui_buy_buypropertydetail_common_table_section_notice_advertisement_note_textview).setVisibility(View.VISIBLE);
        }
        InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
        infoTable.setOnTableRowActionListener(this);

        String label;

        // Price
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_price);
        // The price row is a custom view placed first in the table, with the same label column as
        // the text rows that follow.
        infoTable.addCustomRow(getPriceRowView(), label);

        // Layout
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_room_layout);
        String layout = defaultIfEmpty(viewData.layout, "-");
        // The first four text rows after price pass highlight true; the traffic and
        // completion-date rows pass false.
        boolean highlight = true;
        infoTable.addRow(label, layout, highlight);

        // Occupied area
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_occupied_area);
        String occupiedArea = defaultIfEmpty(viewData.occupiedArea, "-");
        highlight = true;
        infoTable.addRow(label, occupiedArea, highlight);

        // Other area
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_other_area);
        String otherArea = defaultIfEmpty(viewData.otherArea, "-");
        highlight = true;
        infoTable.addRow(label, otherArea, highlight);

        // Floor
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_location_floor);
        String floor = defaultIfEmpty(viewData.floorStructure, "-");
        highlight = true;
        infoTable.addRow(label, floor, highlight);

        // Location
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_location);
        // 座標が有効な場合のみ地図表示ボタンを付ける
        if (isBlank(viewData.location)) {
            // There are three cases. A blank location shows "-". A location with coordinates that
            // GeoUtil accepts gets a text-and-button row tagged RowTag.location, which reports
            // taps through onRowAction. Any other location is shown as plain text without a
            // button.
            infoTable.addRow(label, "-", true);
        } else if (GeoUtil.isValidCoordinateString(
                viewData.latitude, viewData.longitude)) {
            String locationText = viewData.location;
            // The clickable part of the row is given no text; only the drawable selector passed
            // below marks the button.
            String clickableText = "";
            infoTable.addTextAndButtonRow(
                    R.drawable.selector_common_map_open_textview,
                    label, locationText, clickableText, RowTag.location, true);
        } else {
            infoTable.addRow(label, viewData.location, true);
        }

        // Traffic lines
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_traffic);
        // The three traffic lines are passed to joinNonBlank with a newline separator, so each one
        // appears on its own line. If the result is empty, the row shows "-".
        String trafficLines = SuumoStringUtil.joinNonBlank("\n", viewData.trafficLine1, viewData.trafficLine2, viewData.trafficLine3);
        trafficLines = defaultIfEmpty(trafficLines, "-");
        highlight = false;
        infoTable.addRow(label, trafficLines, highlight);

        // Completion Date
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_completion_date);
        // A null or empty completion date falls back to the same "-" placeholder used by every
        // other text row.
        String completionDate = defaultIfEmpty(viewData.completionDate, "-");
        highlight = false;
        infoTable.addRow(label, completionDate, highlight);
    }

}
