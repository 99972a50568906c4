/*
 * Shows a condition item's text: setConditionItem stores the item and sets bit 1, invalidateAll
 * sets bit 2, and executeBindings writes the text when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListConditionTextView;

public class MsPropertyListItemConditionBindingImpl extends MsPropertyListItemConditionBinding {
    public long mDirtyFlags;

    @Override
    public final void setConditionItem(MsPropertyListActivity.ConditionItemVariable conditionItem) {
        this.mConditionItem = conditionItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock keeps a concurrent
            // setConditionItem's bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MsPropertyListActivity.ConditionItemVariable conditionItem = this.mConditionItem;
        // Mask 3 holds both bits; for example dirty 2 after invalidateAll still rewrites the text,
        // and a null item sets null text.
        long itemFlags = dirtyFlags & 3L;
        String text = itemFlags != 0L && conditionItem != null ? conditionItem.getConditionText() : null;
        if (itemFlags != 0L) {
            // The text goes straight to the view's setText instead of through
            // TextViewBindingAdapter as the other rows do.
            conditionText.setText(text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags start at 0, so no bind is pending until a setter or invalidateAll runs.
     */
    public MsPropertyListItemConditionBindingImpl(DataBindingComponent component, View view,
            MsPropertyListConditionTextView textView) {
        super(component, view, textView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
