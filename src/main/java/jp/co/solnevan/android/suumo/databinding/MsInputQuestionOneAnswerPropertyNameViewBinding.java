/*
 * Declares the binding for a property name view with an icon and title and detail sections. It
 * keeps those five views in final fields and exposes a public, reassignable premiumSheetView
 * listener field. A subclass must implement setClickListener, and zero local fields are passed to
 * ViewDataBinding, so nothing is observed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsInputQuestionOneAnswerPropertyNameViewBinding extends ViewDataBinding {
    /**
     * Unlike the view fields, it is not final and not set by the constructor, so it stays null
     * until assigned.
     */
    public ViewClickListener premiumSheetView;
    public final ImageView iconImageView;
    public final LinearLayout titleLayout;
    public final TextView titleTextView;
    public final LinearLayout detailLayout;
    public final TextView detailTextView;

    public MsInputQuestionOneAnswerPropertyNameViewBinding(DataBindingComponent bindingComponent, View root_
        , ImageView iconImageView, LinearLayout titleLayout, TextView titleTextView, LinearLayout detailLayout, TextView detailTextView) {
        super(bindingComponent, root_, 0);
        this.iconImageView = iconImageView;
        this.titleLayout = titleLayout;
        this.titleTextView = titleTextView;
        this.detailLayout = detailLayout;
        this.detailTextView = detailTextView;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
