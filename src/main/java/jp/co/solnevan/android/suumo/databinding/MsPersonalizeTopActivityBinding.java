/*
 * Abstract base that exposes the toolbar, scroll view and content layout of the personalize top
 * screen as final fields; passing 0 to the superclass means it observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;

public abstract class MsPersonalizeTopActivityBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final DetectableScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * Arguments are stored by position, the LinearLayout becoming contentLayout.
     */
    public MsPersonalizeTopActivityBinding(DataBindingComponent bindingComponent, View view, LinearLayout layout, DetectableScrollView scrollView, Toolbar toolbar) {
        super(bindingComponent, view, 0);
        this.contentLayout = layout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
