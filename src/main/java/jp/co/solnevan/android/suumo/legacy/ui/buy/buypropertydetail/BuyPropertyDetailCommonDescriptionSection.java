/*
 * Shows a six-row summary table of site details and information dates for a property. toViewData
 * copies site area, site right form, area use, parking, information date and next update date from
 * the detail response. setUp finds the InfoTable in the shared table-section layout and adds one
 * unhighlighted row per field in that order, with "-" for any null or empty value.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import static calvizo.core.util.StringUtil.defaultIfEmpty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;

/**
 * 物件詳細画面のセクションコンテンツ - 敷地・駐車場等の物件概要
 */
public class BuyPropertyDetailCommonDescriptionSection extends LinearLayout {

    /**
     * View settings.
     */
    public static class ViewData {
        public String siteArea;
        public String siteRightForm;
        public String areaUse;
        public String parking;
        public String informationDate;
        public String nextUpdateDate;
    }

    public BuyPropertyDetailCommonDescriptionSection(Context context) {
        this(context, null);
    }

    /**
     * Uses the same table-section layout as the basic-info section and sets vertical orientation.
     * This class never touches the layout's advertisement note.
     */
    public BuyPropertyDetailCommonDescriptionSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_common_table_section,
                this);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A plain field-by-field copy that applies no formatting; the response must be non-null
     * because it is dereferenced for every field.
     */
    public static ViewData toViewData(KrDetailResponseDto krResponseDto) {
        ViewData viewData = new ViewData();
        viewData.siteArea = krResponseDto.shikichiMensekiDisp;
        viewData.siteRightForm = krResponseDto.shikichiKenri;
        viewData.areaUse = krResponseDto.yotoChiiki;
        viewData.parking = krResponseDto.chushajoDisp;
        viewData.informationDate = krResponseDto.johoteikyoDateDisp;
        viewData.nextUpdateDate = krResponseDto.nextUpdDateDisp;
        return viewData;
    }

    /**
     * Sets the view.
     *
     * @param viewData      settings for the view
     */
    public void setUp(ViewData viewData) {
        // Rows are only appended to the table found in the inflated layout; nothing already in it
        // is cleared first.
        InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);

        String label;
        String defaultEmptyText = "-";
        String value;
        // Every row in this section uses highlight false and the "-" placeholder, so both are
        // declared once and reused for all six rows.
        boolean highlight = false;

        // Site Area
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_site_area);
        // Example: a null or empty site area shows "-", and any other string is shown as given.
        value = defaultIfEmpty(viewData.siteArea, defaultEmptyText);
        infoTable.addRow(label, value, highlight);

        // Site Right Form
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_site_right_form);
        value = defaultIfEmpty(viewData.siteRightForm, defaultEmptyText);
        infoTable.addRow(label, value, highlight);

        // Area Use
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_area_use);
        value = defaultIfEmpty(viewData.areaUse, defaultEmptyText);
        infoTable.addRow(label, value, highlight);

        // Parking
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_parking);
        value = defaultIfEmpty(viewData.parking, defaultEmptyText);
        infoTable.addRow(label, value, highlight);

        // Information Date
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_information_day);
        // Assigning in two steps gives the same result as the rows above: the date string as
        // given, or "-" when it is null or empty.
        value = viewData.informationDate;
        value = defaultIfEmpty(value, defaultEmptyText);
        infoTable.addRow(label, value, highlight);

        // Next Update Date
        label = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_next_update_day);
        // The last row follows the same pattern as the information date. The two dates therefore
        // always appear in this order at the bottom of the table.
        value = viewData.nextUpdateDate;
        value = defaultIfEmpty(value, defaultEmptyText);
        infoTable.addRow(label, value, highlight);
    }

}
