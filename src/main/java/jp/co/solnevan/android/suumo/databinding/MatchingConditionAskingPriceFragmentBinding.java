/*
 * Exposes the ranged slider view of the asking-price condition page and holds the
 * MatchingConditionViewModel that an implementation assigns through setViewModel. Unlike the other
 * bindings here, it asks ViewDataBinding for one observed local field. getViewModel returns
 * whatever was last stored, or null before any set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.view.OdanConditionsRangedSliderView;

public abstract class MatchingConditionAskingPriceFragmentBinding extends ViewDataBinding {
    public MatchingConditionViewModel mViewModel;
    public final OdanConditionsRangedSliderView rangedSlider;

    public MatchingConditionAskingPriceFragmentBinding(DataBindingComponent _bindingComponent, View _root
        , OdanConditionsRangedSliderView rangedSlider) {
        super(_bindingComponent, _root, 1);
        this.rangedSlider = rangedSlider;
    }

    public abstract void setViewModel(MatchingConditionViewModel ViewModel);

    public MatchingConditionViewModel getViewModel() {
        return mViewModel;
    }
}
