/*
 * Exposes six views of an activity layout: an action view, a content frame, a columns view, a
 * footer view, a photo grid and a toolbar. No variables are declared, so the binding only hands
 * out these views, and the 0 passed to the superclass means no observable fields are watched.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public abstract class MsBuildingFeatureActivityBinding extends ViewDataBinding {
    public final MsPropertyDetailSubActionView actionView;

    public final FrameLayout contentLayout;

    public final MsColumnsView columnsView;

    public final MsPropertyDetailSubFooterView footerView;

    public final MsPhotoGridView photoGridView;

    public final Toolbar toolbar;

    /**
     * The subclass supplies views that are already located, and each is stored exactly as given,
     * null included.
     */
    public MsBuildingFeatureActivityBinding(DataBindingComponent bindingComponent, View root, MsPropertyDetailSubActionView actionView, FrameLayout contentLayout, MsColumnsView columnsView, MsPropertyDetailSubFooterView footerView, MsPhotoGridView photoGridView, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.columnsView = columnsView;
        this.footerView = footerView;
        this.photoGridView = photoGridView;
        this.toolbar = toolbar;
    }
}
