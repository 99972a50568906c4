/*
 * Exposes the views of the matching condition screen (close, apply and status buttons, the pager,
 * the toolbar and the filter area) and keeps four click handler slots. The setters accept
 * View.OnClickListener while the fields hold MatchingConditionClickHandler, so implementations
 * must narrow the type. The constructor stores each view unchanged and passes zero observed local
 * fields to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionClickHandler;

public abstract class MatchingConditionBinding extends ViewDataBinding {
    /**
     * Each handler field starts null and is read when bindings run. This class has no getters for
     * them, so callers read the public fields directly.
     */
    public MatchingConditionClickHandler mCloseListener;
    public MatchingConditionClickHandler mSideListener;
    public MatchingConditionClickHandler mApplyListener;
    public MatchingConditionClickHandler mSubmitListener;
    public final Button buttonClose;
    public final RelativeLayout filterView;
    public final View horizontalSeparator;
    public final Button matchingConditionApply;
    public final ConstraintLayout matchingConditionButtons;
    public final ViewPager2 matchingConditionPager;
    public final Toolbar matchingConditionToolbar;
    public final ImageView s2OdanStatusImage;
    public final Button s2OdanStatusPrev;
    /**
     * s2OdanStatusPrevDummy shares the submit handler with s2OdanStatusSetting, not the side
     * handler that s2OdanStatusPrev gets.
     */
    public final Button s2OdanStatusPrevDummy;
    public final Button s2OdanStatusSetting;

    public MatchingConditionBinding(DataBindingComponent _bindingComponent, View _root
        , Button buttonClose, RelativeLayout filterView, View horizontalSeparator,
        Button matchingConditionApply, ConstraintLayout matchingConditionButtons,
        ViewPager2 matchingConditionPager, Toolbar matchingConditionToolbar, ImageView s2OdanStatusImage,
        Button s2OdanStatusPrev, Button s2OdanStatusPrevDummy, Button s2OdanStatusSetting) {
        super(_bindingComponent, _root, 0);
        this.buttonClose = buttonClose;
        this.filterView = filterView;
        this.horizontalSeparator = horizontalSeparator;
        this.matchingConditionApply = matchingConditionApply;
        this.matchingConditionButtons = matchingConditionButtons;
        this.matchingConditionPager = matchingConditionPager;
        this.matchingConditionToolbar = matchingConditionToolbar;
        this.s2OdanStatusImage = s2OdanStatusImage;
        this.s2OdanStatusPrev = s2OdanStatusPrev;
        this.s2OdanStatusPrevDummy = s2OdanStatusPrevDummy;
        this.s2OdanStatusSetting = s2OdanStatusSetting;
    }

    /**
     * The close handler ends up on buttonClose.
     */
    public abstract void setCloseListener(View.OnClickListener CloseListener);

    public abstract void setApplyListener(View.OnClickListener ApplyListener);

    /**
     * The side listener is attached to s2OdanStatusPrev.
     */
    public abstract void setSideListener(View.OnClickListener SideListener);

    /**
     * The submit listener goes to s2OdanStatusSetting and s2OdanStatusPrevDummy; the apply listener
     * goes to matchingConditionApply.
     */
    public abstract void setSubmitListener(View.OnClickListener SubmitListener);
}
