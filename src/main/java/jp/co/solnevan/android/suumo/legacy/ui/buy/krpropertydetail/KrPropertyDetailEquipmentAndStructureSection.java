/*
 * Shows two image lists for a property, equipment and structural features, each in its own
 * BuyEquipmentsView, and forwards item taps to one listener. buildViewData maps each DTO entry to
 * a BuyEquipmentsView.Equipment, copying title, image URL and caption and putting the category
 * into subtitle. A list is left null when its source list fails ArrayUtil.isNotEmpty. setUp fills
 * whichever lists pass the same check and hides the whole section layout of each that does not.
 * Both views report taps to this class, which passes on the tapped view and position.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEquipmentsView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

public class KrPropertyDetailEquipmentAndStructureSection extends LinearLayout implements BuyEquipmentsView.EquipmentsListener {

    public interface ActionListener {
        void onEquipmentItemClick(BuyEquipmentsView view, int position);
    }

    // 設備と構造の表示に必要な情報を持つクラス
    public static class ViewData {
        /**
         * Both lists hold BuyEquipmentsView.Equipment objects and are null unless the matching DTO
         * list passed ArrayUtil.isNotEmpty.
         */
        public ArrayList facilitiesList;
        public ArrayList structureList;
    }


    public ActionListener listener;

    public KrPropertyDetailEquipmentAndStructureSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailEquipmentAndStructureSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection, this);
        // Orientation is set after inflation, so the inflated children are stacked vertically.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * DTOから表示データを抜き出す。
     * @param dto 物件詳細情報DTO
     * @return  ViewData ViewData
     */
    public static ViewData buildViewData(KrDetailResponseDto dto) {
        ViewData data = new ViewData();

        // A source list that fails this check leaves facilitiesList null, not empty.
        if (ArrayUtil.isNotEmpty(dto.setsubiShiyoList) ) {
            data.facilitiesList = new ArrayList();
            for (KrDetailResponseDto.SetsubiShiyo x : dto.setsubiShiyoList) {
                BuyEquipmentsView.Equipment facilitiesData = new BuyEquipmentsView.Equipment();
                facilitiesData.title = x.gazoTitle;
                facilitiesData.imageUrl = x.gazoUrl;
                facilitiesData.caption = x.gazoCaption;
                // The category goes into subtitle, not title. The structure loop below uses the
                // same mapping.
                facilitiesData.subtitle = x.gazoCategory;
                data.facilitiesList.add(facilitiesData);
            }
        }

        if (ArrayUtil.isNotEmpty(dto.kozoTokuchoList)) {
            data.structureList = new ArrayList();
            for (KrDetailResponseDto.KozoTokucho x : dto.kozoTokuchoList) {
                // Same field mapping as the equipment loop, but the results are added to
                // structureList.
                BuyEquipmentsView.Equipment facilitiesData = new BuyEquipmentsView.Equipment();
                facilitiesData.title = x.gazoTitle;
                facilitiesData.imageUrl = x.gazoUrl;
                facilitiesData.caption = x.gazoCaption;
                facilitiesData.subtitle = x.gazoCategory;
                data.structureList.add(facilitiesData);
            }
        }

        return data;
    }

    public void setUp(ViewData data, KrPropertyDetailEquipmentAndStructureSection.ActionListener actionListener) {
        // Replaced on each call; onItemClick forwards to whichever listener was set last.
        this.listener = actionListener;

        // 設備コンテンツ部分 ============================================================================
        ViewGroup equipSection = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_equipment_section_layout);

        if (ArrayUtil.isNotEmpty(data.facilitiesList)) {
            // 設備コンテンツ部分
            BuyEquipmentsView facilitiesView = (BuyEquipmentsView)findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_equipment_equipmentsview);
            facilitiesView.setEquipmentsListener(this);

            facilitiesView.setItems(data.facilitiesList);
        } else {
            // データなしの場合は設備コンテンツ部分をすべて非表示に
            equipSection.setVisibility(View.GONE);
        }

        // ここまで設備コンテンツ部分 ============================================================================

        // 構造特徴詳細コンテンツ部分 ============================================================================
        ViewGroup structureSection = findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_structure_section_layout);

        if (ArrayUtil.isNotEmpty(data.structureList)) {
            BuyEquipmentsView structure = (BuyEquipmentsView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_structure_equipmentsview);
            // The structure view also reports to this class, so one listener handles taps from
            // both lists.
            structure.setEquipmentsListener(this);

            structure.setItems(data.structureList);
        } else {
            // データなしの場合は構造特徴詳細コンテンツ部分をすべて非表示に
            structureSection.setVisibility(View.GONE);
        }

        // ここまで構造特徴詳細コンテンツ部分 ============================================================================
    }

    // 「項目をさらに読む」クリック時処理
    @Override
    public final void onReadMoreClick(BuyEquipmentsView v) {
    }

    // アイテムクリック時処理
    @Override
    public final void onItemClick(BuyEquipmentsView v, int pos) {
        // Forwards the BuyEquipmentsView that was tapped, so a tap in the structure list reaches
        // the listener with the structure view and that item's position.
        listener.onEquipmentItemClick(v, pos);
    }
}
