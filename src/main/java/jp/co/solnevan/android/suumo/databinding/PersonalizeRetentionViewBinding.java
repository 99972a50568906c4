/*
 * Declares what the retention card shows and the views it writes to, leaving the write logic to a
 * subclass. One property value and four click listeners sit in public fields filled by the
 * subclass's setters, and twelve view references are fixed at construction. The listener fields
 * use three types, ClickDispatcher, DispatchClickListener and PersonalizeRetentionClickListener,
 * yet every setter takes a plain View.OnClickListener, so the subclass narrows each value by a
 * cast.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.ui.DispatchClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView;

public abstract class PersonalizeRetentionViewBinding extends ViewDataBinding {

    /**
     * Null until setProperty is called; the subclass then writes null to every property text.
     */
    public PersonalizeRetentionView.RetentionData.Property mProperty;
    public PersonalizeRetentionClickListener mCardListener;
    public ClickDispatcher mRentListener;
    public DispatchClickListener mInquiryListener;
    public PersonalizeRetentionClickListener mMapListener;
    public final ImageView arrowImage;
    public final LinearLayout depositKeymoneyLayout;
    public final FrameLayout actionLayout;
    public final TextView inquiryTextView;
    public final LinearLayout detailLayout;
    public final TextView maintenanceTextView;
    public final TextView messageTextView;
    public final TextView priceTextView;
    public final LinearLayout salesPeriodLayout;
    public final ImageView thumbnailImage;
    public final LinearLayout visitInquiryLayout;
    public final FrameLayout inquiryLayout;

    public PersonalizeRetentionViewBinding(DataBindingComponent bindingComponent, View root, ImageView arrowImage, LinearLayout depositKeymoneyLayout, FrameLayout actionLayout, TextView inquiryTextView, LinearLayout detailLayout, TextView maintenanceTextView, TextView messageTextView, TextView priceTextView, LinearLayout salesPeriodLayout, ImageView thumbnailImage, LinearLayout visitInquiryLayout, FrameLayout inquiryLayout) {
        // Zero observable fields are registered, so no field change can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.arrowImage = arrowImage;
        this.depositKeymoneyLayout = depositKeymoneyLayout;
        this.actionLayout = actionLayout;
        this.inquiryTextView = inquiryTextView;
        this.detailLayout = detailLayout;
        this.maintenanceTextView = maintenanceTextView;
        this.messageTextView = messageTextView;
        this.priceTextView = priceTextView;
        this.salesPeriodLayout = salesPeriodLayout;
        this.thumbnailImage = thumbnailImage;
        this.visitInquiryLayout = visitInquiryLayout;
        this.inquiryLayout = inquiryLayout;
    }

    public abstract void setProperty(PersonalizeRetentionView.RetentionData.Property property);

    /**
     * The argument must be a ClickDispatcher or null for the subclass's cast to succeed.
     */
    public abstract void setRentListener(View.OnClickListener rentListener);

    public abstract void setMapListener(View.OnClickListener mapListener);

    public abstract void setCardListener(View.OnClickListener cardListener);

    /**
     * The argument must be a DispatchClickListener or null; the subclass puts it on two views.
     */
    public abstract void setInquiryListener(View.OnClickListener inquiryListener);
}
