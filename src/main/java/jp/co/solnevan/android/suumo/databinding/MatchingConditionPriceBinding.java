/*
 * Holds the root RelativeLayout, submit button, buttons area, ConstraintLayout and Toolbar of a
 * layout, plus the listener for the submit button. The listener field is named clickListener,
 * without the m prefix used by the other bindings here, and it has no getter, so callers read the
 * field directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class MatchingConditionPriceBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final Button submitButton;
    public final View buttonsView;
    public final ConstraintLayout layout;
    public final Toolbar toolbar;

    /**
     * Written by the subclass's setClickListener. A direct write to this public field sets no
     * dirty bit, so submitButton does not get it until some other change triggers a bind.
     */
    public InquiryConfirmClickListener clickListener;

    public MatchingConditionPriceBinding(DataBindingComponent bindingComponent, View root,
                                         RelativeLayout rootLayout,
                                         Button submitButton,
                                         View buttonsView,
                                         ConstraintLayout layout,
                                         Toolbar toolbar
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.buttonsView = buttonsView;
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
