/*
 * Shows two photo lists, equipment and structure, each in its own BuyEquipmentsView inside a
 * sub-layout that is hidden when its list is empty. Both views report taps to this section. The
 * section turns every item of the tapped view into a photo list and opens the activity's photo
 * viewer at the tapped index, with a title chosen by which view was tapped. setUp must run before
 * any tap, because it stores the listener that gets cast to the activity.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.ui.buy.BuyEquipmentsView;

import collection.ListUtils;

/**
 * 設備・仕様/建物・構造セクション
 */
public class BuyPropertyDetailEquipmentAndStructureSection extends FrameLayout implements BuyEquipmentsView.EquipmentsListener {

	/** リスナ */
	public EquipmentListener listener;

	public BuyPropertyDetailEquipmentAndStructureSection(final Context context) {
		this(context, null);
	}
	public BuyPropertyDetailEquipmentAndStructureSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_equipment_and_structure_section, this);
	}

	/**
	 * セットアップ
	 */
	public void setUp(final EquipmentData info, final EquipmentListener listener) {
		this.listener = listener;

		// 設備セクション
		ViewGroup v = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_section_layout);
		// When the list is empty, the whole sub-layout is hidden along with its view, and that
		// view gets no listener.
		if (ListUtils.isNotEmpty(info.equipments)) {
			BuyEquipmentsView equipmentsView = (BuyEquipmentsView) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_equipmentsview);
			equipmentsView.setEquipmentsListener(this);
			equipmentsView.setItems(info.equipments);
			// 設備がない場合、セクションごと非表示にする。
		} else {
			v.setVisibility(View.GONE);
		}

		// 構造セクション
		v = (ViewGroup) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_structure_section_layout);
		// The structure list is checked on its own, so either sub-layout can be hidden while the
		// other stays visible.
		if (ListUtils.isNotEmpty(info.structures)) {
			BuyEquipmentsView structureEquipmentsView = (BuyEquipmentsView) findViewById(R.id.ui_buy_buypropertydetail_equipment_and_structure_section_structure_equipmentsview);
			structureEquipmentsView.setEquipmentsListener(this);
			structureEquipmentsView.setItems(info.structures);
			// 構造がない場合、セクションごと非表示にする。
		} else {
			v.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onItemClick(final BuyEquipmentsView view, final int index) {
		// The listener must be a BuyPropertyDetailActivity.
		final BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
		final int id = view.getId();
		if (R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_equipmentsview == id
			|| R.id.ui_buy_buypropertydetail_equipment_and_structure_section_structure_equipmentsview == id) {
			final ArrayList<PhotoDto> photos = new ArrayList<>();
			// Every item of the tapped view is included, so the index lines up with the tapped
			// item. For example, tapping the third of five opens five photos at index 2.
			for (final BuyEquipmentsView.EquipmentItem item : view.getItems()) {
				final PhotoDto photo = new PhotoDto(item.imageUrl, item.caption, item.photoType);
				// The type field is overwritten with 3 after construction, for every photo.
				photo.type = 3;
				photos.add(photo);
			}
			// Any id other than the equipment view, which here can only be the structure view,
			// gets the structure title.
			activity.openPhotoViewer(photos, index, true, "06-HON-XXX-OTHX-0002",
				R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_equipmentsview == id
					? activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_equipment_spec)
					: activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_structure_feature));
		}
	}

	@Override
	public final void onReadMore(final BuyEquipmentsView view) {
	}

	/**
	 * データクラス
	 */
	public static final class EquipmentData {
		/** 設備データ */
		public List<BuyEquipmentsView.EquipmentItem> equipments;
		/** 構造データ */
		public List<BuyEquipmentsView.EquipmentItem> structures;
	}

	/**
	 * リスナ
	 */
	public interface EquipmentListener {
	}
}
