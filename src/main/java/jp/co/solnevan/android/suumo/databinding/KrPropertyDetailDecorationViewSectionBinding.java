/*
 * Declares the views of a section with a gaikan part and a naikan part, each with a title, a
 * decoration tab view and images, plus a scroll view, an expand button area and an inquiry button
 * container. Five bound variables are kept in public fields: two ClickDispatcher listeners, the
 * ViewData and one ImageAreaData for each part. Each abstract setter is implemented by the
 * subclass, which stores the value, raises a dirty bit and schedules a pass. Only the view data
 * and the image click listener have getters.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationTabView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection;

/**
 * 外観・内観のレイアウト
 */

public abstract class KrPropertyDetailDecorationViewSectionBinding extends ViewDataBinding {
    public final ScrollView collapseScrollView;
    public final FrameLayout expandButtonArea;
    public final TextView gaikanTitleView;
    public final LinearLayout gaikanCollapseTargetLayout;
    /**
     * Both parts use the same tab view type, but gaikanDecorationTabView and
     * naikanDecorationTabView are separate view instances.
     */
    public final KrPropertyDetailDecorationTabView gaikanDecorationTabView;
    /**
     * The gaikan part shows one image, while the naikan part has three: naikanFirstImageView,
     * naikanSecondImageView and naikanThirdImageView.
     */
    public final AspectImageView gaikanImageView;
    public final LinearLayout gaikanRootLayout;
    public final LinearLayout inquiryButtonContainerLayout;
    public final TextView naikanTitleView;
    public final KrPropertyDetailDecorationTabView naikanDecorationTabView;
    public final AspectImageView naikanFirstImageView;
    public final LinearLayout naikanImagesContainerLayout;
    public final LinearLayout naikanRootLayout;
    public final AspectImageView naikanSecondImageView;
    public final AspectImageView naikanThirdImageView;
    // variables
    public ClickDispatcher mInquiryClickListener;
    /**
     * A single ViewData serves both parts: the implementation reads the shared text and background
     * colours and one arrow image id per part from it.
     */
    public KrPropertyDetailDecorationViewSection.ViewData mViewData;
    /**
     * One listener is shared by all four image views, the single gaikan image and the three naikan
     * images.
     */
    public ClickDispatcher mImageClickListener;
    /**
     * Both image areas use the ImageAreaData type; the gaikan part reads only its main image,
     * while the naikan part also reads the two small images.
     */
    public KrPropertyDetailDecorationViewSection.ImageAreaData mGaikanImageData;
    public KrPropertyDetailDecorationViewSection.ImageAreaData mNaikanImageData;

    public KrPropertyDetailDecorationViewSectionBinding(DataBindingComponent _bindingComponent, View _root
        , ScrollView collapseScrollView
        , FrameLayout expandButtonArea
        , TextView gaikanTitleView
        , LinearLayout gaikanCollapseTargetLayout
        , KrPropertyDetailDecorationTabView gaikanDecorationTabView
        , AspectImageView gaikanImageView
        , LinearLayout gaikanRootLayout
        , LinearLayout inquiryButtonContainerLayout
        , TextView naikanTitleView
        , KrPropertyDetailDecorationTabView naikanDecorationTabView
        , AspectImageView naikanFirstImageView
        , LinearLayout naikanImagesContainerLayout
        , LinearLayout naikanRootLayout
        , AspectImageView naikanSecondImageView
        , AspectImageView naikanThirdImageView
    ) {
        // Zero observable fields are registered, so changes inside the variables reach the views
        // only through the setters.
        super(_bindingComponent, _root, 0);
        this.collapseScrollView = collapseScrollView;
        this.expandButtonArea = expandButtonArea;
        this.gaikanTitleView = gaikanTitleView;
        this.gaikanCollapseTargetLayout = gaikanCollapseTargetLayout;
        this.gaikanDecorationTabView = gaikanDecorationTabView;
        this.gaikanImageView = gaikanImageView;
        this.gaikanRootLayout = gaikanRootLayout;
        this.inquiryButtonContainerLayout = inquiryButtonContainerLayout;
        this.naikanTitleView = naikanTitleView;
        this.naikanDecorationTabView = naikanDecorationTabView;
        this.naikanFirstImageView = naikanFirstImageView;
        this.naikanImagesContainerLayout = naikanImagesContainerLayout;
        this.naikanRootLayout = naikanRootLayout;
        this.naikanSecondImageView = naikanSecondImageView;
        this.naikanThirdImageView = naikanThirdImageView;
    }
    //setters
    public abstract void setInquiryClickListener(ClickDispatcher InquiryClickListener);
    public abstract void setViewData(KrPropertyDetailDecorationViewSection.ViewData ViewData);
    public abstract void setImageClickListener(ClickDispatcher ImageClickListener);
    public abstract void setGaikanImageData(KrPropertyDetailDecorationViewSection.ImageAreaData GaikanImageData);
    public abstract void setNaikanImageData(KrPropertyDetailDecorationViewSection.ImageAreaData NaikanImageData);

    /**
     * Returns the last value passed to setViewData, or null before the first call.
     */
    public KrPropertyDetailDecorationViewSection.ViewData getViewData() {
        return mViewData;
    }

    /**
     * Returns the last listener passed to setImageClickListener, or null before the first call.
     */
    public ClickDispatcher getImageClickListener() {
        return mImageClickListener;
    }
}
