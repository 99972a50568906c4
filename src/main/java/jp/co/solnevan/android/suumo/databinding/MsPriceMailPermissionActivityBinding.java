/*
 * Holds the header view and web view of a mail permission screen. It declares no variables and
 * passes 0 observed fields to the superclass, so it only gives typed access to these two views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

public abstract class MsPriceMailPermissionActivityBinding extends ViewDataBinding {

    public final HeaderView headerView;
    public final SuumoWebView webView;

    public MsPriceMailPermissionActivityBinding(DataBindingComponent bindingComponent, View root_, HeaderView headerView, SuumoWebView webView) {
        super(bindingComponent, root_, 0);
        this.headerView = headerView;
        this.webView = webView;
    }
}
