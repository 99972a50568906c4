/*
 * Declares the binding for the repeat row: one MsPropertyListRepeatView, kept final, and a
 * RepeatItemVariable that the abstract setRepeatItem receives.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView;

public abstract class MsPropertyListItemRepeatBinding extends ViewDataBinding {

    public MsPropertyListActivity.RepeatItemVariable mRepeatItem;

    public final MsPropertyListRepeatView repeatView;

    public MsPropertyListItemRepeatBinding(DataBindingComponent _bindingComponent, View _root
        , MsPropertyListRepeatView repeatView
    ) {
        super(_bindingComponent, _root, 0);
        this.repeatView = repeatView;
    }
    public abstract void setRepeatItem(MsPropertyListActivity.RepeatItemVariable RepeatItem);

    /**
     * Returns the public field as it stands, which is null if nothing has assigned it.
     */
    public MsPropertyListActivity.RepeatItemVariable getRepeatItem() {
        return mRepeatItem;
    }
}
