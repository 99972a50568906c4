/*
 * Completes the binding for a checkbox-and-text layout that binds no expressions. invalidateAll
 * sets the single dirty bit 0x1 and schedules a rebind, and executeBindings only clears it. The
 * checkbox state and the text are left to whoever owns the views. The id table maps the checkbox
 * to slot 1 and the text view to slot 2.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentCityActivityItemBindingImpl extends RentCityActivityItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and the constructor does not invalidate, so hasPendingBindings stays false until
     * invalidateAll is called.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    public RentCityActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox,
            TextView textView) {
        super(bindingComponent, root, checkBox, textView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
