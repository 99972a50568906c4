/*
 * Holds the city screen's list and title views, plus the MatchingConditionCityVariable whose title
 * the subclass copies into textView when it rebinds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityVariable;

public abstract class MatchingConditionCityFragmentBinding extends ViewDataBinding {
    /**
     * Assigning this field directly skips the dirty bit, so only setVariable schedules a refresh;
     * getVariable returns whatever was last stored.
     */
    public MatchingConditionCityVariable mVariable;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public MatchingConditionCityFragmentBinding(View root, TextView textView, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        super(dataBindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public abstract void setVariable(MatchingConditionCityVariable matchingConditionCityVariable);

    public MatchingConditionCityVariable getVariable() {
        return mVariable;
    }
}
