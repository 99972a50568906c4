/*
 * Concrete binding for the slider row with three top labels. Its seven views arrive through the
 * constructor, and no data or listeners are bound. invalidateAll marks bit 0x1 and schedules a
 * rebind, and executeBindings only clears mDirtyFlags under the lock, so each pass ends with
 * hasPendingBindings false. With mDirtyFlags starting at zero and no invalidateAll in the
 * constructor, a new instance has nothing pending.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.RangeSlider;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyConditionsSliderBindingImpl extends MatchingPropertyConditionsSliderBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 run from title through the three top labels and the slider to the three
        // bottom labels; title has a slot although this binding exposes no title field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.topTextViewFrom, 2);
        sViewsWithIds.put(R.id.topTextViewCenter, 3);
        sViewsWithIds.put(R.id.topTextViewTo, 4);
        sViewsWithIds.put(R.id.slider, 5);
        sViewsWithIds.put(R.id.bottomMinLabel, 6);
        sViewsWithIds.put(R.id.bottomMidLabel, 7);
        sViewsWithIds.put(R.id.bottomMaxLabel, 8);
    }

    public MatchingPropertyConditionsSliderBindingImpl(DataBindingComponent bindingComponent, View root
        , TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider
        , TextView topCenterLabel, TextView topFromLabel, TextView topToLabel) {
        super(bindingComponent, root, bottomMaxLabel, bottomMidLabel, bottomMinLabel, slider, topCenterLabel, topFromLabel, topToLabel);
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
