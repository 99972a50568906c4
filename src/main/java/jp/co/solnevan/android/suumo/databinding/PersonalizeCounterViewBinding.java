package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.CassetteClickListener;

/**
 * Counter control binding. It holds handlers for increase, decrease, min and max, plus a showCount
 * flag that may be null.
 */
public abstract class PersonalizeCounterViewBinding extends ViewDataBinding {

    public CassetteClickListener increaseItem;
    public CassetteClickListener minItem;
    public Boolean showCount;
    public CassetteClickListener maxItem;
    public CassetteClickListener decreaseItem;

    /**
     * Setters only record state. Views update on the next binding pass.
     */
    public abstract void setShowCount(Boolean showCount);

    public abstract void setMaxItem(CassetteClickListener maxItem);

    public abstract void setDecreaseClickHandler(View.OnClickListener decreaseClickHandler);

    public abstract void setIncreaseClickHandler(View.OnClickListener increaseClickHandler);

    public abstract void setMinItem(CassetteClickListener minItem);

    public PersonalizeCounterViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
