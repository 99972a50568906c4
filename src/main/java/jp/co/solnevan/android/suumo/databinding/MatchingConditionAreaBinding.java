/*
 * Exposes the views of the area condition screen (three buttons, a buttons container, a toolbar
 * and a view pager) and keeps slots for three click listeners. The setters accept a plain
 * View.OnClickListener, but the fields hold MatchingConditionAreaClickListener, so an
 * implementation has to narrow the type. The constructor stores each view unchanged and reserves
 * no observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaClickListener;

public abstract class MatchingConditionAreaBinding extends ViewDataBinding {
    /**
     * Listener fields start null; the setters write them and the implementation reads them when
     * bindings execute.
     */
    public MatchingConditionAreaClickListener mAllRegionListener;
    public MatchingConditionAreaClickListener mContinueListener;
    public MatchingConditionAreaClickListener mAllStationListener;
    public final Button buttonAllRegion;
    public final Button buttonAllStation;
    public final NonMultipleLinearLayout buttonsView;
    public final Button buttonContinue;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public MatchingConditionAreaBinding(DataBindingComponent _bindingComponent, View _root
        , Button buttonAllRegion, Button buttonAllStation, NonMultipleLinearLayout buttonsView,
        Button buttonContinue, Toolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.buttonAllRegion = buttonAllRegion;
        this.buttonAllStation = buttonAllStation;
        this.buttonsView = buttonsView;
        this.buttonContinue = buttonContinue;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setAllRegionListener(View.OnClickListener AllRegionListener);

    public abstract void setAllStationListener(View.OnClickListener AllStationListener);

    public abstract void setContinueListener(View.OnClickListener ContinueListener);
}
