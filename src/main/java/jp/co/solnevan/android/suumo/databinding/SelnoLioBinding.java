/*
 * Exposes the root layout and toolbar of its screen and holds five click listeners plus the
 * SelnoLioVariable whose values the screen shows. Unlike the other bindings here, the setters take
 * MatchingConditionClickListener directly, so no cast is needed. The cards and texts are fields of
 * the implementation, not of this class. setVariable is abstract and overloads ViewDataBinding's
 * id-based setVariable, and mVariable has no getter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.data.SelnoLioVariable;

import app.selnolio.MatchingConditionClickListener;

public abstract class SelnoLioBinding extends ViewDataBinding {
    /**
     * The listener fields are declared out of numeric order; each has its own setter and getter,
     * and all start null.
     */
    public MatchingConditionClickListener mFirstListener;
    public MatchingConditionClickListener mThirdListener;
    public MatchingConditionClickListener mFourthListener;
    public MatchingConditionClickListener mSecondListener;
    public MatchingConditionClickListener mFifthListener;
    public SelnoLioVariable mVariable;
    public final NonMultipleLinearLayout rootLayout;
    public final Toolbar toolbar;

    public SelnoLioBinding(DataBindingComponent _bindingComponent, View _root
        , NonMultipleLinearLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setFirstListener(MatchingConditionClickListener FirstListener);

    public abstract void setThirdListener(MatchingConditionClickListener ThirdListener);

    public abstract void setFourthListener(MatchingConditionClickListener FourthListener);

    public abstract void setSecondListener(MatchingConditionClickListener SecondListener);

    public abstract void setFifthListener(MatchingConditionClickListener FifthListener);

    /**
     * This overload takes the typed value; a call with an int id and an Object goes to the other
     * setVariable instead.
     */
    public abstract void setVariable(SelnoLioVariable Variable);

    public MatchingConditionClickListener getFirstListener() {
        return mFirstListener;
    }

    public MatchingConditionClickListener getThirdListener() {
        return mThirdListener;
    }

    public MatchingConditionClickListener getFourthListener() {
        return mFourthListener;
    }

    public MatchingConditionClickListener getSecondListener() {
        return mSecondListener;
    }

    public MatchingConditionClickListener getFifthListener() {
        return mFifthListener;
    }
}
