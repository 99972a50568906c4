/*
 * Declares the binding for the inquiry input screen's layout: its views are kept as final fields,
 * six values are held in public fields, and abstract setters are left for a subclass to implement.
 * presetDeleted is the only value with a concrete setter here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;

public abstract class RentInquiryInputActivityBinding extends ViewDataBinding  {

    public final RentButtonView firstButton;
    public final ImageView iconImage;
    public final RentButtonView secondButton;

    public final RentInquiryFormView inquiryFormView;
    public final SoftInputDetectableLinearLayout softInputLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout middleLayout;
    public final FrameLayout overlayLayout;
    public final TextView titleView;
    public final RentInquiryFormView secondInquiryForm;
    public final RentButtonView submitButton;
    public final ProgressBar loadingBar;
    public final RentInquiryPropertyContainerView propertyContainer;
    public final ProgressBar progressBar;
    public final AutoScrollSwitchScrollView scrollView;

    /**
     * Boxed types, so each value may be null until its setter runs.
     */
    public Boolean enabled;
    public String message;
    public Boolean valid;

    public Boolean required;
    public Integer errorCode;
    public Boolean showProgress;
    /** Set once the stored input preset was cleared; no layout expression reads it. */
    public Boolean presetDeleted;

    /**
     * Keeps each view that was already found in the inflated hierarchy; super receives 0 because
     * this binding registers no observed fields.
     */
    public RentInquiryInputActivityBinding(DataBindingComponent component, View view, RentButtonView firstButton, ImageView iconImage, RentButtonView secondButton, RentInquiryFormView inquiryFormView, SoftInputDetectableLinearLayout softInputLayout, LinearLayout bottomLayout, LinearLayout middleLayout, FrameLayout overlayLayout, TextView titleView, RentInquiryFormView secondInquiryForm, RentButtonView submitButton, ProgressBar loadingBar, RentInquiryPropertyContainerView propertyContainer, ProgressBar progressBar, AutoScrollSwitchScrollView scrollView) {
        super(component, view, 0);
        this.firstButton = firstButton;
        this.iconImage = iconImage;
        this.secondButton = secondButton;
        this.inquiryFormView = inquiryFormView;
        this.softInputLayout = softInputLayout;
        this.bottomLayout = bottomLayout;
        this.middleLayout = middleLayout;
        this.overlayLayout = overlayLayout;
        this.titleView = titleView;
        this.secondInquiryForm = secondInquiryForm;
        this.submitButton = submitButton;
        this.loadingBar = loadingBar;
        this.propertyContainer = propertyContainer;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    /**
     * These setters are only declared here; a subclass decides how each value reaches the layout.
     */
    public abstract void setShowProgress(Boolean bool);

    public abstract void setEnabled(Boolean bool);

    public abstract void setRequired(Boolean bool);

    public abstract void setValid(Boolean bool);

    public abstract void setErrorCode(Integer n);

    public abstract void setMessage(String str);

    /**
     * Only stores the value; it does not request a rebind.
     */
    public void setPresetDeleted(Boolean presetDeleted) {
        this.presetDeleted = presetDeleted;
    }
}
