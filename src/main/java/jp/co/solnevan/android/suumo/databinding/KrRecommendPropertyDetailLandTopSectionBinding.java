/*
 * Declares the binding for the land top section as a holder of seven views. Five are TextViews for
 * the name, catch, price, land area and access, plus a RecyclerView for feature pictures and the
 * photo slide view. It declares no bound variable, and the public final fields give direct access
 * to the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView;

public abstract class KrRecommendPropertyDetailLandTopSectionBinding extends ViewDataBinding {
    public final TextView propertyNameView;
    public final TextView catchView;
    public final RecyclerView featurePicturesView;
    public final TextView priceView;
    public final KrRecommendPropertyDetailPhotoSlideView photoSlideView;
    public final TextView landAreaView;
    public final TextView accessView;

    public KrRecommendPropertyDetailLandTopSectionBinding(DataBindingComponent _bindingComponent, View _root,
        TextView propertyNameView, TextView catchView,
        RecyclerView featurePicturesView, TextView priceView,
        KrRecommendPropertyDetailPhotoSlideView photoSlideView, TextView landAreaView,
        TextView accessView) {
        // Zero observable fields are tracked, so no data change can start a rebind of this
        // binding.
        super(_bindingComponent, _root, 0);
        this.propertyNameView = propertyNameView;
        this.catchView = catchView;
        this.featurePicturesView = featurePicturesView;
        this.priceView = priceView;
        this.photoSlideView = photoSlideView;
        this.landAreaView = landAreaView;
        this.accessView = accessView;
    }
}
