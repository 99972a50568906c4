/*
 * Base binding for a choice screen made of a toolbar, a custom choice view and a footer button. It
 * keeps the three views as public final fields and observes no data fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public abstract class MsMitaTixActivityBinding extends ViewDataBinding {
    public final MsMitaTixChoiceView choiceView;
    public final MsButtonView footerButton;
    public final Toolbar toolbar;

    /**
     * Arguments run choice view, footer button, toolbar; the Impl must pass its views up in that
     * order.
     */
    public MsMitaTixActivityBinding(DataBindingComponent bindingComponent, View root_,
            MsMitaTixChoiceView choiceView, MsButtonView footerButton, Toolbar toolbar) {
        super(bindingComponent, root_, 0);
        this.choiceView = choiceView;
        this.footerButton = footerButton;
        this.toolbar = toolbar;
    }
}
