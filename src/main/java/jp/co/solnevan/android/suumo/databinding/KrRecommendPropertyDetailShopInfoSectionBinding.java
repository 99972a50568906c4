/*
 * Declares the base binding for the shop information section layout. It keeps final references to
 * the section's views and one replaceable view-data slot, and the concrete subclass decides how
 * that data reaches the views. inflate builds a binding from the layout resource, and the subclass
 * constructor fills each view field once. After that, setViewData is the entry point for new data.
 * The view references are fixed after construction, so callers may keep them, while mViewData
 * changes with each new value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailReviewStarView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection;

public abstract class KrRecommendPropertyDetailShopInfoSectionBinding extends ViewDataBinding {
	/**
	 * This field and the view fields below are handed in by the subclass constructor, which takes
	 * each one out of the mapped bindings array by a fixed slot index.
	 */
	public final LinearLayout logoImageLayout;
	public final ImageView logoImageView;
	public final LinearLayout mapImageviewContainer1;
	public final LinearLayout mapImageviewContainer2;
	public final LinearLayout mapImageviewContainer3;
	public final ConstraintLayout mapImageviews;
	public final TextView contactInfoTextView;
	public final RecyclerView featureRecyclerView;
	public final KrRecommendPropertyDetailReviewStarView reviewStarView;
	public final LinearLayout topInformationLayout;
	public final TextView accessTextView;
	public final TextView accessTitleView;
	public final TextView accessValueView;
	public final TextView contactNameView;
	public final TextView topInformationValueView;
	/**
	 * Holds the last value given to setViewData. It is public and not final, so a direct write
	 * skips the dirty bit and schedules no rebind.
	 */
	public KrRecommendPropertyDetailShopInfoSection.ViewData mViewData;
	public final TextView topInformationTitleView;
	public final ImageView staffDefaultImageView;
	public final LinearLayout staffImageLayout;
	public final ImageView staffImageView;
	public final LinearLayout featureLayout;
	public final TextView staffNameView;
	public final TextView staffRoleView;
	public final TextView staffCommentView;

	/**
	 * The 0 passed to the superclass is the count of observable local fields, so no part of the
	 * view data is watched for changes and only the setter leads to a rebind.
	 */
	public KrRecommendPropertyDetailShopInfoSectionBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout logoImageLayout, ImageView logoImageView, LinearLayout mapImageviewContainer1, LinearLayout mapImageviewContainer2, LinearLayout mapImageviewContainer3, ConstraintLayout mapImageviews, TextView contactInfoTextView, RecyclerView featureRecyclerView, KrRecommendPropertyDetailReviewStarView reviewStarView, LinearLayout topInformationLayout, TextView accessTextView, TextView accessTitleView, TextView accessValueView, TextView contactNameView, TextView topInformationValueView, TextView topInformationTitleView, ImageView staffDefaultImageView, LinearLayout staffImageLayout, ImageView staffImageView, LinearLayout featureLayout, TextView staffNameView, TextView staffRoleView, TextView staffCommentView) {
		super(_bindingComponent, _root, 0);
		this.logoImageLayout = logoImageLayout;
		this.logoImageView = logoImageView;
		this.mapImageviewContainer1 = mapImageviewContainer1;
		this.mapImageviewContainer2 = mapImageviewContainer2;
		this.mapImageviewContainer3 = mapImageviewContainer3;
		this.mapImageviews = mapImageviews;
		this.contactInfoTextView = contactInfoTextView;
		this.featureRecyclerView = featureRecyclerView;
		this.reviewStarView = reviewStarView;
		this.topInformationLayout = topInformationLayout;
		this.accessTextView = accessTextView;
		this.accessTitleView = accessTitleView;
		this.accessValueView = accessValueView;
		this.contactNameView = contactNameView;
		this.topInformationValueView = topInformationValueView;
		this.topInformationTitleView = topInformationTitleView;
		this.staffDefaultImageView = staffDefaultImageView;
		this.staffImageLayout = staffImageLayout;
		this.staffImageView = staffImageView;
		this.featureLayout = featureLayout;
		this.staffNameView = staffNameView;
		this.staffRoleView = staffRoleView;
		this.staffCommentView = staffCommentView;
	}

	/**
	 * Implementations store the data and schedule a rebind, so the views change on the next
	 * binding pass rather than inside this call.
	 */
	public abstract void setViewData(KrRecommendPropertyDetailShopInfoSection.ViewData viewData);

    /**
     * Inflates the section layout with the default binding component, which the subclass requires
     * to be present because it routes every visibility change through that component's Suumo
     * adapter. When attachToRoot is false, root only supplies layout parameters, as with
     * LayoutInflater.
     */
    public static KrRecommendPropertyDetailShopInfoSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrRecommendPropertyDetailShopInfoSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
