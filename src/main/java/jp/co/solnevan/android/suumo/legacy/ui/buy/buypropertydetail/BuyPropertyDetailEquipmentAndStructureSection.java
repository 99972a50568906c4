/*
 * Shows two thumbnail strips, one for equipment and one for structure and features, built from the
 * property detail response. toViewData turns each list entry into a BuyEquipmentsView.Equipment
 * with its title, image URL and caption, and uses the category as subtitle; a list stays null when
 * its source is empty. setUp gives each non-empty list to its BuyEquipmentsView with this view as
 * listener and hides the section layout of an empty list. Item taps pass through onItemClick to
 * the ActionListener with the strip view and index, so the receiver can tell the strips apart by
 * view; read-more taps get no callback.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEquipmentsView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

/**
 * 物件詳細画面のセクションコンテンツ - 設備・構造/特長
 */
public class BuyPropertyDetailEquipmentAndStructureSection extends FrameLayout implements
        BuyEquipmentsView.EquipmentsListener {

    /**
     * User action listener.
     */
    public static interface ActionListener {

        /**
         * 設備・構造・特徴サムネイルを選択した場合
         *
         * @param view ビュー
         * @param index インデックス
         */
        void onEquipmentClick(BuyEquipmentsView view, int index);

    }

    /**
     * View settings.
     */
    public static class ViewData {
        /**
         * Raw lists of BuyEquipmentsView.Equipment. Each list is null, not empty, when the
         * response has no entries for it.
         */
        public ArrayList equipments;
        public ArrayList structures;
    }

    public ActionListener listener;


    public BuyPropertyDetailEquipmentAndStructureSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailEquipmentAndStructureSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_equipment_and_structure_section,
                this);
    }

    public static ViewData toViewData(KrDetailResponseDto krResponseDto) {
        ViewData viewData = new ViewData();
        // The list is only created when source entries exist. Otherwise it stays null, and the
        // isNotEmpty check in setUp decides whether the strip is shown.
        if (ArrayUtil.isNotEmpty(krResponseDto.setsubiShiyoList)) {
            viewData.equipments = new ArrayList();
            for (KrDetailResponseDto.SetsubiShiyo setsubiShiyo : krResponseDto.setsubiShiyoList) {
                BuyEquipmentsView.Equipment equipment = new BuyEquipmentsView.Equipment();
                equipment.title = setsubiShiyo.gazoTitle;
                equipment.imageUrl = setsubiShiyo.gazoUrl;
                equipment.caption = setsubiShiyo.gazoCaption;
                equipment.subtitle = setsubiShiyo.gazoCategory;
                viewData.equipments.add(equipment);
            }
        }
        // Built the same way as the equipment list, from the structure and features entries, but
        // kept as a separate list so each strip gets only its own items.
        if (ArrayUtil.isNotEmpty(krResponseDto.kozoTokuchoList)) {
            viewData.structures = new ArrayList();
            for (KrDetailResponseDto.KozoTokucho kozoTokucho : krResponseDto.kozoTokuchoList) {
                BuyEquipmentsView.Equipment structure = new BuyEquipmentsView.Equipment();
                structure.title = kozoTokucho.gazoTitle;
                structure.imageUrl = kozoTokucho.gazoUrl;
                structure.caption = kozoTokucho.gazoCaption;
                structure.subtitle = kozoTokucho.gazoCategory;
                viewData.structures.add(structure);
            }
        }

        return viewData;
    }

    @Override
    public final void onItemClick(BuyEquipmentsView view, int index) {
        // Forwards the tap unchanged. The listener is stored in setUp before the strips get this
        // view as their listener, so any tap that arrives finds it set.
        listener.onEquipmentClick(view, index);
    }

    @Override
    public final void onReadMoreClick(BuyEquipmentsView view) {
        // 何もしない
    }

    /**
     * Sets view and listener.
     *
     * @param viewData      settings for the view
     * @param listener      listener object for callback
     */
    public void setUp(ViewData viewData, ActionListener listener) {
        this.listener = listener;

        // 設備
        ViewGroup equipmentLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_section_layout);
        // When there are items, the equipment strip is filled and wired to this view. When there
        // are none, the whole surrounding section layout is hidden, not just the strip.
        if (ArrayUtil.isNotEmpty(viewData.equipments)) {
            BuyEquipmentsView equipments = (BuyEquipmentsView) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_equipmentsview);
            equipments.setEquipmentsListener(this);
            equipments.setItems(viewData.equipments);
        } else {
            equipmentLayout.setVisibility(View.GONE);
        }

        // 構造・特長
        ViewGroup structureLayout = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_structure_section_layout);
        // The structure strip follows the same pattern but is checked on its own, so either
        // section, both or neither may end up hidden.
        if (ArrayUtil.isNotEmpty(viewData.structures)) {
            BuyEquipmentsView structures = (BuyEquipmentsView) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_structure_equipmentsview);
            structures.setEquipmentsListener(this);
            structures.setItems(viewData.structures);
        } else {
            structureLayout.setVisibility(View.GONE);
        }

    }

}
