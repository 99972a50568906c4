/*
 * Abstract binding for a banner that holds a click listener and an image URL; subclasses implement
 * both setters, and the constructor forwards the binding component, root view and local field
 * count unchanged.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class BuyInquiryFinishSurveyBannerBinding extends ViewDataBinding {
    public InquiryConfirmClickListener mListener;
    public String mImageUrl;

    public abstract void setListener(InquiryConfirmClickListener listener);

    public abstract void setImageUrl(String imageUrl);

    public BuyInquiryFinishSurveyBannerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
