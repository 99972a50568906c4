/*
 * Declares the view fields and four click-listener slots for a dialog layout with a banner,
 * balloon images, buttons, a frame layout and a space. Subclasses implement the setters and store
 * each listener into the matching field. The getters hand the listeners back typed as
 * View.OnClickListener, and return null until a setter has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.TelCancelSuggestClickListener;

public abstract class MsTelCancelSuggestDialogFragmentBinding extends ViewDataBinding {
    /**
     * These hold the last value passed to each setter, after the subclass casts it to
     * TelCancelSuggestClickListener; they are read in the subclass's executeBindings.
     */
    public TelCancelSuggestClickListener mQuickListener;
    public TelCancelSuggestClickListener mInquiryListener;
    public TelCancelSuggestClickListener mCancelListener;
    public TelCancelSuggestClickListener mCloseListener;

    public final ImageView bannerImageView;
    public final Button quickVisitButton;
    public final ImageView inquiryBalloonImageView;
    public final Button inquiryButton;
    public final FrameLayout quickLayout;
    public final ImageView quickVisitBalloonImageView;
    public final Button visitButton;
    public final Space visitSpace;

    public MsTelCancelSuggestDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root, ImageView bannerImageView, Button quickVisitButton, ImageView inquiryBalloonImageView, Button inquiryButton, FrameLayout quickLayout, ImageView quickVisitBalloonImageView, Button visitButton, Space visitSpace) {
        // Passing 0 tells ViewDataBinding this layout observes no local fields, so nothing is
        // routed to onFieldChange.
        super(_bindingComponent, _root, 0);
        this.bannerImageView = bannerImageView;
        this.quickVisitButton = quickVisitButton;
        this.inquiryBalloonImageView = inquiryBalloonImageView;
        this.inquiryButton = inquiryButton;
        this.quickLayout = quickLayout;
        this.quickVisitBalloonImageView = quickVisitBalloonImageView;
        this.visitButton = visitButton;
        this.visitSpace = visitSpace;
    }
    /**
     * The setters accept any View.OnClickListener, but the implementation casts to
     * TelCancelSuggestClickListener, so an argument of another type fails with ClassCastException.
     */
    public abstract void setQuickListener(View.OnClickListener quickListener);
    public abstract void setCloseListener(View.OnClickListener closeListener);
    public abstract void setInquiryListener(View.OnClickListener inquiryListener);
    public abstract void setCancelListener(View.OnClickListener cancelListener);

    /**
     * Each getter returns the stored field as is; no copy is made and null is returned if the
     * setter was never called.
     */
    public View.OnClickListener getQuickListener() {
        return mQuickListener;
    }

    public View.OnClickListener getCloseListener() {
        return mCloseListener;
    }

    public View.OnClickListener getInquiryListener() {
        return mInquiryListener;
    }

    public View.OnClickListener getCancelListener() {
        return mCancelListener;
    }
}
