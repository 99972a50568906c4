/*
 * Binds a used-house description view data object to its views. setViewData stores the data and
 * sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the
 * lead, occupancy date, reform, private road burden and rows, and writes them in one pass. Whether
 * the info table, nameView and two layouts are visible comes from the data's blank or empty flags,
 * which are passed to setVisible.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailUsedHousePropertyDescriptionSection;

public class KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBindingImpl extends KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBinding {

	public static final SparseIntArray viewIndexById = new SparseIntArray();
	static {
		// Gives the private road burden layout slot 8 in the bindings array.
		viewIndexById.put(R.id.private_road_burden_layout, 8);
	}
	/**
	 * Starts at 0, and the constructor does not invalidate, so nothing is bound until setViewData
	 * or invalidateAll is called.
	 */
	public long dirtyFlags;

	public KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, KrRecommendPropertyDetailInfoTable infoTable, TextView nameView, LinearLayout privateRoadBurdenLayout, TextView areaView, TextView ownershipView, LinearLayout ownershipLayout, TextView noteView) {
		super(bindingComponent, root, infoTable, nameView, privateRoadBurdenLayout, areaView, ownershipView, ownershipLayout, noteView);
		setRootTag(root);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return false;
		}
		return false;
	}

	@Override
	public final void setViewData(KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData viewData) {
		this.mViewData = viewData;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(389);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Taking and zeroing the flags in one locked step keeps a setViewData made during the pass
		// from being lost: it sets a new bit and schedules another pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData viewData = mViewData;
		String viewDataLead = null;
		String viewDataOccupancyDate = null;
		String viewDataReform = null;
		String viewDataPrivateRoadBurden = null;
		List viewDataRows = null;
		boolean viewDataIsReformBlank = false;
		boolean viewDataIsOccupancyDateBlank = false;
		boolean viewDataIsLeadBlank = false;
		boolean viewDataIsRowsEmpty = false;

		// Example: after setViewData the flags are 0x1, and 0x1 & 0x3 is nonzero, so the data is
		// read. With a null viewData, every string, the rows and every flag stay null or false.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewData != null) {
				// read viewData.lead
				viewDataLead = viewData.getLead();
				// read viewData.occupancyDate
				viewDataOccupancyDate = viewData.getOccupancyDate();
				// read viewData.reform
				viewDataReform = viewData.getReform();
				// read viewData.privateRoadBurden
				viewDataPrivateRoadBurden = viewData.getPrivateRoadBurden();
				// read viewData.rows
				viewDataRows = viewData.getRows();
				// read viewData.isReformBlank
				viewDataIsReformBlank = viewData.isReformBlank();
				// read viewData.isOccupancyDateBlank
				viewDataIsOccupancyDateBlank = viewData.isOccupancyDateBlank();
				// read viewData.isLeadBlank
				viewDataIsLeadBlank = viewData.isLeadBlank();
				// read viewData.isRowsEmpty
				viewDataIsRowsEmpty = viewData.isRowsEmpty();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Each setVisible call receives a flag from the data: isRowsEmpty for the table,
			// isLeadBlank for nameView, isOccupancyDateBlank for the private road burden layout
			// and isReformBlank for the ownership layout.
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.infoTable, viewDataIsRowsEmpty);
			// Rows are handed to the table even when null, which happens whenever viewData is
			// null.
			this.infoTable.setRows(viewDataRows);
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.nameView, viewDataIsLeadBlank);
			TextViewBindingAdapter.setText(this.nameView, viewDataLead);
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.privateRoadBurdenLayout, viewDataIsOccupancyDateBlank);
			// areaView shows the occupancy date, and ownershipView shows the private road burden.
			TextViewBindingAdapter.setText(this.areaView, viewDataOccupancyDate);
			TextViewBindingAdapter.setText(this.ownershipView, viewDataPrivateRoadBurden);
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.ownershipLayout, viewDataIsReformBlank);
			TextViewBindingAdapter.setText(this.noteView, viewDataReform);
		}
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
