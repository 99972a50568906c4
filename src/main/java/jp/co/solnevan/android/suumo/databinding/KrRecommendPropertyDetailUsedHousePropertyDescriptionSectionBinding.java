/*
 * Declares the used-house property description binding. It keeps final references to the info
 * table and six text or layout views, plus a view data slot that the abstract setViewData fills
 * and getViewData reads back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailUsedHousePropertyDescriptionSection;

public abstract class KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBinding extends ViewDataBinding {
	public final KrRecommendPropertyDetailInfoTable infoTable;
	public final TextView nameView;
	public final LinearLayout privateRoadBurdenLayout;
	public final TextView areaView;
	public final TextView ownershipView;
	public final LinearLayout ownershipLayout;
	public final TextView noteView;
	/**
	 * Public and mutable. Writing it directly skips the dirty bit, so the views keep their old
	 * state until something else schedules a rebind.
	 */
	public KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData mViewData;

	public KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBinding(DataBindingComponent _bindingComponent, View _root, KrRecommendPropertyDetailInfoTable infoTable, TextView nameView, LinearLayout privateRoadBurdenLayout, TextView areaView, TextView ownershipView, LinearLayout ownershipLayout, TextView noteView) {
		// The 0 tells the superclass there are no observable local fields to watch.
		super(_bindingComponent, _root, 0);
		this.infoTable = infoTable;
		this.nameView = nameView;
		this.privateRoadBurdenLayout = privateRoadBurdenLayout;
		this.areaView = areaView;
		this.ownershipView = ownershipView;
		this.ownershipLayout = ownershipLayout;
		this.noteView = noteView;
	}

	public abstract void setViewData(KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData viewData);

    public KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData getViewData() {
        // Returns the last data stored, which may not be shown yet if the scheduled rebind has not
        // run, and is null before any setViewData.
        return mViewData;
    }
}
