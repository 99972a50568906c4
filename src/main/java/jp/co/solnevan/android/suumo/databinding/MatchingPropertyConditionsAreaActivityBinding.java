/*
 * Gives typed access to the area-selection screen's toolbar and title, its ViewPager2 and two
 * OdanButtonsView rows named for prefecture and city. It has no variables and passes 0 observable
 * fields upward, so it only holds views fixed at construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;

public abstract class MatchingPropertyConditionsAreaActivityBinding extends ViewDataBinding {
    public final OdanButtonsView cityButtonsView;
    public final ViewPager2 pagerView;
    public final OdanButtonsView prefectureButtonsView;
    public final Toolbar toolbar;
    public final TextView toolbarTitleView;

    /**
     * Parameter order differs from field order: prefectureButtonsView comes first and
     * toolbarTitleView last.
     */
    public MatchingPropertyConditionsAreaActivityBinding(DataBindingComponent _bindingComponent, View _root, OdanButtonsView prefectureButtonsView, ViewPager2 pagerView, OdanButtonsView cityButtonsView, Toolbar toolbar, TextView toolbarTitleView) {
        super(_bindingComponent, _root, 0);
        this.prefectureButtonsView = prefectureButtonsView;
        this.pagerView = pagerView;
        this.cityButtonsView = cityButtonsView;
        this.toolbar = toolbar;
        this.toolbarTitleView = toolbarTitleView;
    }
}
