/*
 * Base for a personalize counter view binding. It stores four CassetteClickListener values and a
 * Boolean show-count switch, with abstract setters for each, and declares no view fields or
 * getters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.CassetteClickListener;

public abstract class PersonalizeCounterViewBinding extends ViewDataBinding {

    // The four cassette cards in layout order: decrease (MS), increase (BUILD), min (MOVING) and
    // max (SALE).
    public CassetteClickListener mIncreaseItem;
    public CassetteClickListener mMinItem;
    /**
     * Null until setShowCount is called; it is a boxed Boolean, so null and false are distinct
     * stored values.
     */
    public Boolean mShowCount;
    public CassetteClickListener mMaxItem;
    public CassetteClickListener mDecreaseItem;

    public abstract void setShowCount(Boolean showCount);

    public abstract void setMaxItem(CassetteClickListener maxItem);

    public abstract void setDecreaseItem(CassetteClickListener decreaseItem);

    /**
     * This setter and setMinItem take View.OnClickListener, while setMaxItem and setDecreaseItem
     * take CassetteClickListener.
     */
    public abstract void setIncreaseItem(View.OnClickListener increaseItem);

    public abstract void setMinItem(View.OnClickListener minItem);

    /**
     * The local field count is passed to the base binding unchanged.
     */
    public PersonalizeCounterViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
