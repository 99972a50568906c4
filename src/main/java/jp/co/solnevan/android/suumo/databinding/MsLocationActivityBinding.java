/*
 * Base binding for the location screen of a property detail. It holds thirteen views: the toolbar,
 * the content and column views, the access and guide map sections, the map buttons, the action and
 * charm containers, and the footer. It declares no variables and passes zero observable fields, so
 * the implementation only tracks whether a rebind was requested.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view.MsSimpleColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public abstract class MsLocationActivityBinding extends ViewDataBinding {

    /**
     * Every view field is final and set only by the constructor, so none can be swapped later.
     */
    public final View accessSectionBorder;
    public final LinearLayout contentLayout;
    public final MsSimpleColumnsView accessSimpleColumnsView;
    public final TextView accessTextView;
    public final MsPropertyDetailSubActionView mapButtonsView;
    public final FrameLayout actionLayout;
    public final MsColumnsView columnsView;
    public final MsPropertyDetailSubFooterView footerView;
    public final View guideMapSectionBorder;
    public final LinearLayout guideMapSectionLayout;
    public final FrameLayout charmLayout;
    public final MsSimpleColumnsView simpleColumnsView;
    public final Toolbar toolbar;

    /**
     * Stores each view argument in the field of the same role; the views arrive already found, so
     * this class does no lookup.
     */
    public MsLocationActivityBinding(DataBindingComponent bindingComponent, View root, View accessSectionBorder, LinearLayout contentLayout, MsSimpleColumnsView accessSimpleColumnsView, TextView accessTextView, MsPropertyDetailSubActionView mapButtonsView, FrameLayout actionLayout, MsColumnsView columnsView, MsPropertyDetailSubFooterView footerView, View guideMapSectionBorder, LinearLayout guideMapSectionLayout, FrameLayout charmLayout, MsSimpleColumnsView simpleColumnsView, Toolbar toolbar) {
        // With zero local fields, no observable ever drives onFieldChange for this binding.
        super(bindingComponent, root, 0);

        this.accessSectionBorder = accessSectionBorder;
        this.contentLayout = contentLayout;
        this.accessSimpleColumnsView = accessSimpleColumnsView;
        this.accessTextView = accessTextView;
        this.mapButtonsView = mapButtonsView;
        this.actionLayout = actionLayout;
        this.columnsView = columnsView;
        this.footerView = footerView;
        this.guideMapSectionBorder = guideMapSectionBorder;
        this.guideMapSectionLayout = guideMapSectionLayout;
        this.charmLayout = charmLayout;
        this.simpleColumnsView = simpleColumnsView;
        this.toolbar = toolbar;
    }

}
