/*
 * Declares a recommend list item binding with a title view and a tags view. It also has three
 * public, non-final slots for the selected state, a click listener and the recommend item,
 * together with abstract setters that subclasses implement.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailRecommendTagsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView;

public abstract class KrRecommendsViewItemBinding extends ViewDataBinding {
	public Boolean selected;
	public View.OnClickListener actions;
	public BuyKrRecommendsView.Recommend recommend;
	public final TextView titleView;
	public final KrPropertyDetailRecommendTagsView tagsView;

	public KrRecommendsViewItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView, KrPropertyDetailRecommendTagsView tagsView) {
		// Passes 0 observable local fields to the superclass, so no data change is watched.
		super(bindingComponent, root, 0);
		this.titleView = titleView;
		this.tagsView = tagsView;
	}
	public abstract void setSelected(Boolean selected);
	public abstract void setRecommend(BuyKrRecommendsView.Recommend recommend);
	public abstract void setClickListener(View.OnClickListener clickListener);
}
