/*
 * Base binding for a condition screen that keeps its choice view, footer button and toolbar as
 * public final fields, with 0 passed to the parent so that no fields are observed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

/**
 * Holds the same three views as MsMitaTixActivityBinding, in the same constructor order: choice
 * view, footer button, toolbar.
 */
public abstract class MsMitaTixConditionActivityBinding extends ViewDataBinding {
    /**
     * Custom view that shows the choices; this binding only holds a reference to it.
     */
    public final MsMitaTixChoiceView choiceView;
    /**
     * Footer action button; nothing here sets its text or click handling.
     */
    public final MsButtonView footerButton;
    public final Toolbar toolbar;

    /**
     * Only the argument order fixes which view lands in which field, so callers must follow it.
     */
    public MsMitaTixConditionActivityBinding(DataBindingComponent bindingComponent, View root_,
            MsMitaTixChoiceView choiceView, MsButtonView footerButton, Toolbar toolbar) {
        super(bindingComponent, root_, 0);
        this.choiceView = choiceView;
        this.footerButton = footerButton;
        this.toolbar = toolbar;
    }
}
