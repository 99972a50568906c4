/*
 * Declares the condition row binding: it holds the condition text view and the current condition
 * item, and leaves storing the item and refreshing the view to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListConditionTextView;

public abstract class MsPropertyListItemConditionBinding extends ViewDataBinding {
    public MsPropertyListActivity.ConditionItemVariable mConditionItem;
    public final MsPropertyListConditionTextView conditionText;

    public MsPropertyListItemConditionBinding(DataBindingComponent component, View view,
            MsPropertyListConditionTextView conditionText) {
        // No observed fields; the item is a plain variable, so changes reach the view only through
        // the subclass setter.
        super(component, view, 0);
        this.conditionText = conditionText;
    }

    public abstract void setConditionItem(MsPropertyListActivity.ConditionItemVariable conditionItem);

    public MsPropertyListActivity.ConditionItemVariable getConditionItem() {
        return mConditionItem;
    }
}
