/*
 * Holds fixed references to the eight views of the property detail top section. It declares no
 * data variable and no setter, so filling these views is left to whoever holds the binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView;

public abstract class KrRecommendPropertyDetailTopSectionBinding extends ViewDataBinding {
	public final TextView propertyNameView;
	public final TextView catchView;
	public final RecyclerView featurePictsView;
	public final TextView priceView;
	public final KrRecommendPropertyDetailPhotoSlideView photoSlideView;
	public final TextView roomLayoutView;
	public final TextView landAreaView;
	public final TextView accessView;

	public KrRecommendPropertyDetailTopSectionBinding(DataBindingComponent _bindingComponent, View _root, TextView propertyNameView, TextView catchView, RecyclerView featurePictsView, TextView priceView, KrRecommendPropertyDetailPhotoSlideView photoSlideView, TextView roomLayoutView, TextView landAreaView, TextView accessView) {
		// Passes 0 observable local fields to the superclass, so nothing in this binding reacts to
		// data changes.
		super(_bindingComponent, _root, 0);
		this.propertyNameView = propertyNameView;
		this.catchView = catchView;
		this.featurePictsView = featurePictsView;
		this.priceView = priceView;
		this.photoSlideView = photoSlideView;
		this.roomLayoutView = roomLayoutView;
		this.landAreaView = landAreaView;
		this.accessView = accessView;
	}

}
