/*
 * Concrete binding for the range slider block. It receives its seven views from the caller rather
 * than mapping a view array, and it has no expressions to evaluate. A single dirty flag is set by
 * invalidateAll and cleared by executeBindings, which is all the rebind cycle does here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.RangeSlider;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyListConditionModalSliderViewBindingImpl extends MatchingPropertyListConditionModalSliderViewBinding {
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Id-to-slot table for slots 1 to 7, ordered as the top labels, then the slider, then the
        // bottom labels.
        viewIdIndices.put(R.id.topTextViewFrom, 1);
        viewIdIndices.put(R.id.topTextViewCenter, 2);
        viewIdIndices.put(R.id.topTextViewTo, 3);
        viewIdIndices.put(R.id.slider, 4);
        viewIdIndices.put(R.id.bottomMinLabel, 5);
        viewIdIndices.put(R.id.bottomMidLabel, 6);
        viewIdIndices.put(R.id.bottomMaxLabel, 7);
    }

    /**
     * Without a call to invalidateAll, dirtyFlags starts at 0 and no rebind is scheduled on
     * construction.
     */
    public MatchingPropertyListConditionModalSliderViewBindingImpl(DataBindingComponent bindingComponent, View root, TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider, TextView topTextViewCenter, TextView topTextViewFrom, TextView topTextViewTo) {
        super(bindingComponent, root, bottomMaxLabel, bottomMidLabel, bottomMinLabel, slider, topTextViewCenter, topTextViewFrom, topTextViewTo);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do; 1 only has to make hasPendingBindings true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
