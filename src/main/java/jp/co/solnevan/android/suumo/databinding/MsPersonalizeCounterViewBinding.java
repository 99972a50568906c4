/*
 * Base binding for the personalize counter view, with left and right click listener variables and
 * an abstract setter for each.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterClickListener;

public abstract class MsPersonalizeCounterViewBinding extends ViewDataBinding {

    public MsPersonalizeCounterClickListener leftClickListener;

    public MsPersonalizeCounterClickListener rightClickListener;

    /**
     * Takes the component as an Object and passes the field count to ViewDataBinding unchanged.
     */
    public MsPersonalizeCounterViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLeftClickListener(View.OnClickListener listener);

    public abstract void setRightClickListener(View.OnClickListener listener);

}
