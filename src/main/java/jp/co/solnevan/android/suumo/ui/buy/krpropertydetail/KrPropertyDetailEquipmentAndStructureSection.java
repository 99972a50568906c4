/*
 * Shows up to two lists of items, equipments and structures, each in its own BuyEquipmentsView
 * inside its own sub-layout. For each list, setUp fills the view and registers this section as its
 * listener when the list is non-empty, and hides the whole sub-layout with GONE otherwise.
 * Read-more and item taps from either view come back through the EquipmentsListener methods. They
 * are forwarded unchanged to the EquipmentsSectionListener given to setUp, together with the
 * originating view, so the caller can tell which list raised them.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.buy.BuyEquipmentsView;

import r0.ListUtils;

/**
 * 詳細画面用 設備・構造セクション
 */
public class KrPropertyDetailEquipmentAndStructureSection extends LinearLayout implements BuyEquipmentsView.EquipmentsListener {
    /**
     * Callbacks for the caller; the BuyEquipmentsView argument identifies which of the two lists
     * raised the event.
     */
    public interface EquipmentsSectionListener {
        void onMoreClicked(BuyEquipmentsView view);

        void onItemClicked(BuyEquipmentsView view, int index);
    }

    static public final class EquipmentsSectionData {
        public List<BuyEquipmentsView.EquipmentItem> equipments;
        public List<BuyEquipmentsView.EquipmentItem> structures;
    }

    /**
     * Assigned at the start of setUp, before either child view gets this section as its listener;
     * both forwarding methods use it without a null check.
     */
    public EquipmentsSectionListener listener;

    public KrPropertyDetailEquipmentAndStructureSection(Context context) {
        this(context, null);
    }

    public KrPropertyDetailEquipmentAndStructureSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection, this);
        // Lays the inflated children out top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUp(EquipmentsSectionData data, EquipmentsSectionListener listener) {
        this.listener = listener;

        ViewGroup equipmentSectionLayout = (ViewGroup) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_equipment_section_layout);
        // ListUtils.isNotEmpty decides visibility: for an empty list the sub-layout is hidden and
        // its BuyEquipmentsView is never given items or a listener.
        if (ListUtils.isNotEmpty(data.equipments)) {
            BuyEquipmentsView equipmentsView = (BuyEquipmentsView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_equipment_equipmentsview);
            equipmentsView.setEquipmentsListener(this);
            equipmentsView.setItems(data.equipments);
        } else {
            equipmentSectionLayout.setVisibility(View.GONE);
        }

        ViewGroup structureSectionLayout = (ViewGroup) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_structure_section_layout);
        // The structures list is checked on its own, so either sub-layout can be hidden while the
        // other shows, or both can be hidden.
        if (ListUtils.isNotEmpty(data.structures)) {
            BuyEquipmentsView structureEquipmentsView = (BuyEquipmentsView) findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_structure_equipmentsview);
            structureEquipmentsView.setEquipmentsListener(this);
            structureEquipmentsView.setItems(data.structures);
        } else {
            structureSectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks pass their arguments straight through, so the index is whatever the
     * originating view reported.
     */
    @Override
    public final void onReadMore(BuyEquipmentsView view) {
        listener.onMoreClicked(view);
    }

    @Override
    public final void onItemClick(BuyEquipmentsView view, int index) {
        listener.onItemClicked(view, index);
    }
}
