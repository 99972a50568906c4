/*
 * Declares the binding for the zero-result item of the property list: it exposes the root frame
 * and holds the zero item and the click-dispatch handler, which a subclass stores and binds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public abstract class MsPropertyListItemZeorBinding extends ViewDataBinding {
    protected MsPropertyListActivity.ZeroItemVariable item;
    protected ClickDispatchListener handler;
    public final FrameLayout rootLayout;
    /**
     * Zero observable fields are passed to the base binding, so only the setters trigger rebinds.
     */
    public MsPropertyListItemZeorBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
    public abstract void setItem(MsPropertyListActivity.ZeroItemVariable item);

    public abstract void setHandler(ClickDispatchListener handler);

    public MsPropertyListActivity.ZeroItemVariable getItem() {
        return item;
    }

    public ClickDispatchListener getHandler() {
        return handler;
    }
}
