/*
 * Abstract binding that holds the six views of a footer, two button rows and four buttons, and has
 * no bound variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

public abstract class RentSearchFlowFooterBinding extends ViewDataBinding {
    public final RentButtonView clearButton;
    public final RentButtonView conditionButton;
    public final RentButtonView configureButton;
    public final LinearLayout buttonsForConfigure;
    public final LinearLayout buttonsForSearch;
    public final RentButtonView searchButton;
    /**
     * The parameters come in a different order from the fields. Four of them share the type
     * RentButtonView and two share LinearLayout, so a swapped argument compiles but wires the
     * wrong view.
     */
    public RentSearchFlowFooterBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout buttonsForSearch
        , LinearLayout buttonsForConfigure
        , RentButtonView searchButton
        , RentButtonView conditionButton
        , RentButtonView configureButton
        , RentButtonView clearButton
) {
        // Reserves zero local observable-field slots, because the footer has nothing to observe.
        super(_bindingComponent, _root, 0);
        this.buttonsForSearch = buttonsForSearch;
        this.buttonsForConfigure = buttonsForConfigure;
        this.searchButton = searchButton;
        this.conditionButton = conditionButton;
        this.configureButton = configureButton;
        this.clearButton = clearButton;
    }
}
