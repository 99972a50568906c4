/*
 * Concrete binding for the slider row, whose views are handed in ready-made, so it attaches no
 * listeners and binds no data. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings just clears the flags under the lock, so hasPendingBindings turns false after
 * each pass. mDirtyFlags starts at zero and the constructor does not call invalidateAll, so a
 * fresh instance reports nothing pending.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.RangeSlider;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyConditionsSingleSliderBindingImpl extends MatchingPropertyConditionsSingleSliderBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a fixed slot, from title at 1 to bottomMaxLabel at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.topTextViewCenter, 2);
        sViewsWithIds.put(R.id.slider, 3);
        sViewsWithIds.put(R.id.bottomMinLabel, 4);
        sViewsWithIds.put(R.id.bottomMidLabel, 5);
        sViewsWithIds.put(R.id.bottomMaxLabel, 6);
    }

    public MatchingPropertyConditionsSingleSliderBindingImpl(DataBindingComponent bindingComponent, View root
        , TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider
        , TextView title, TextView topCenterLabel) {
        super(bindingComponent, root, bottomMaxLabel, bottomMidLabel, bottomMinLabel, slider, title, topCenterLabel);
        // Stores this binding as the root's tag so it can be found from the view.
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
        // Returns false for every field; nothing here is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
