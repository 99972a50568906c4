/*
 * Declares the binding for the user feedback modal of the buy property detail screen: the modal's
 * views as final fields and two feedback click listener variables set through abstract setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.repository.buy.FeedbackClickListener;

/**
 * 購入向け物件詳細画面のユーザーフィードバックモーダルのViewです。
 */
public abstract class KrPropertyDetailUserFeedbackModalViewBinding extends ViewDataBinding {

    /**
     * Listener variables of this layout; unlike the section bindings, this class has no getters
     * for them.
     */
    public FeedbackClickListener primaryFeedback;

    public FeedbackClickListener secondaryFeedback;

    public final ConstraintLayout modalLayout;

    public final Flow itemFlow;

    public final LinearLayout itemContainer;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final FrameLayout footerFrame;

    /** The send button in the footer. */
    public final TextView submitButton;

    /**
     * The 0 given to the base class is the count of observable fields, and the views arrive
     * already resolved in this parameter order.
     */
    public KrPropertyDetailUserFeedbackModalViewBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout modalLayout, Flow itemFlow, LinearLayout itemContainer, TextView titleText, ConstraintLayout contentLayout, FrameLayout footerFrame, TextView submitButton) {
        super(bindingComponent, root, 0);
        this.modalLayout = modalLayout;
        this.itemFlow = itemFlow;
        this.itemContainer = itemContainer;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerFrame = footerFrame;
        this.submitButton = submitButton;
    }

    /**
     * Each setter receives one of the two feedback listeners; this class does not bind them
     * itself.
     */
    public abstract void setPrimaryFeedbackClickListener(FeedbackClickListener primaryFeedbackClickListener);

    public abstract void setSecondaryFeedbackClickListener(FeedbackClickListener secondaryFeedbackClickListener);
}
