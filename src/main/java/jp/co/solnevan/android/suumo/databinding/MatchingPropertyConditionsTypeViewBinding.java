/*
 * Declares the views of a property-type picker: four CheckBox and LinearLayout pairs named land,
 * new house, old house and old mansion, plus a MatchingPropertyConditionsViewModel variable.
 * Subclasses store the view model through the abstract setViewModel, and getViewModel returns the
 * field as is, null until set. The views are final and fixed at construction, and zero observed
 * fields are passed to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel;

public abstract class MatchingPropertyConditionsTypeViewBinding extends ViewDataBinding {
    /**
     * Public and non-final: the implementation writes it in setViewModel and reads it on each
     * click.
     */
    public MatchingPropertyConditionsViewModel mViewModel;
    public final CheckBox landCheck;
    public final LinearLayout landLayout;
    public final CheckBox newHouseCheck;
    public final LinearLayout newHouseLayout;
    public final CheckBox oldHouseCheck;
    public final LinearLayout oldHouseLayout;
    public final CheckBox oldMansionCheck;
    public final LinearLayout oldMansionLayout;

    public MatchingPropertyConditionsTypeViewBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox landCheck, LinearLayout landLayout, CheckBox newHouseCheck, LinearLayout newHouseLayout
        , CheckBox oldHouseCheck, LinearLayout oldHouseLayout, CheckBox oldMansionCheck, LinearLayout oldMansionLayout) {
        super(_bindingComponent, _root, 0);
        this.landCheck = landCheck;
        this.landLayout = landLayout;
        this.newHouseCheck = newHouseCheck;
        this.newHouseLayout = newHouseLayout;
        this.oldHouseCheck = oldHouseCheck;
        this.oldHouseLayout = oldHouseLayout;
        this.oldMansionCheck = oldMansionCheck;
        this.oldMansionLayout = oldMansionLayout;
    }
    /**
     * Implementations must store the argument in mViewModel, since getViewModel returns that
     * field.
     */
    public abstract void setViewModel(MatchingPropertyConditionsViewModel viewModel);

    public MatchingPropertyConditionsViewModel getViewModel() {
        return mViewModel;
    }
}
