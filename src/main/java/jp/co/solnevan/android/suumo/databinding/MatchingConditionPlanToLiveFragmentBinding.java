/*
 * Declares the view fields and listener slots for a layout with two count TextViews, four
 * ImageButtons and a divider. The subclass implements the four abstract setters, each of which
 * stores a listener and schedules it onto the matching button. The getters only read back the
 * stored fields, so each returns null until its setter has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quabetor.plantolive.PlanToLiveStepperListener;

public abstract class MatchingConditionPlanToLiveFragmentBinding extends ViewDataBinding {

    public final TextView countView;
    public final ImageButton firstButton;
    public final ImageButton secondButton;

    public final TextView thirdCountView;
    public final ImageButton fourthButton;
    public final ImageButton thirdButton;
    public final View dividerView;

    /**
     * Written by the matching setter in the implementation, which attaches it to the button of the
     * same ordinal; for example, mThirdButtonListener goes to thirdButton. Because the field is
     * public, a direct write here sets no dirty bit, so it is not applied by itself.
     */
    public PlanToLiveStepperListener mFourthButtonListener;

    public PlanToLiveStepperListener mSecondButtonListener;

    public PlanToLiveStepperListener mThirdButtonListener;

    public PlanToLiveStepperListener mFirstButtonListener;


    public MatchingConditionPlanToLiveFragmentBinding(DataBindingComponent bindingComponent, View root,
                                                      TextView countView,
                                                      ImageButton firstButton,
                                                      ImageButton secondButton,
                                                      TextView thirdCountView,
                                                      ImageButton fourthButton,
                                                      ImageButton thirdButton,
                                                      View dividerView
    ) {
        // The 0 tells ViewDataBinding that this layout observes no fields. That is why the
        // subclass's onFieldChange handles no case.
        super(bindingComponent, root, 0);
        this.countView = countView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdCountView = thirdCountView;
        this.fourthButton = fourthButton;
        this.thirdButton = thirdButton;
        this.dividerView = dividerView;
    }

    /**
     * Each setter must be paired with its own dirty bit and rebind request in the implementation;
     * the four buttons are tracked independently.
     */
    public abstract void setFirstButtonListener(PlanToLiveStepperListener firstButtonListener);

    public abstract void setFourthButtonListener(PlanToLiveStepperListener fourthButtonListener);

    public abstract void setSecondButtonListener(PlanToLiveStepperListener secondButtonListener);

    public abstract void setThirdButtonListener(PlanToLiveStepperListener thirdButtonListener);

    public PlanToLiveStepperListener getFourthButtonListener() {
        return mFourthButtonListener;
    }

    public PlanToLiveStepperListener getSecondButtonListener() {
        return mSecondButtonListener;
    }

    public PlanToLiveStepperListener getThirdButtonListener() {
        return mThirdButtonListener;
    }

    public PlanToLiveStepperListener getFirstButtonListener() {
        return mFirstButtonListener;
    }
}
