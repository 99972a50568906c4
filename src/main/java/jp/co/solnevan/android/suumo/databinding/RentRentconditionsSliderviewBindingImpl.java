/*
 * Concrete binding for the slider layout that keeps only a dirty flag, because the layout binds no
 * variables. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it to
 * 0, and hasPendingBindings reads it under the same lock. The views arrive already resolved
 * through the constructor, so nothing here looks them up.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.RangeSlider;

import jp.co.solnevan.android.suumo.R;

public class RentRentconditionsSliderviewBindingImpl extends RentRentconditionsSliderviewBinding {

  /**
   * Maps each of the seven view ids to a binding slot, from topTextViewFrom at 1 to bottomMaxLabel
   * at 7.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topTextViewFrom, 1);
    sViewsWithIds.put(R.id.topTextViewCenter, 2);
    sViewsWithIds.put(R.id.topTextViewTo, 3);
    sViewsWithIds.put(R.id.slider, 4);
    sViewsWithIds.put(R.id.bottomMinLabel, 5);
    sViewsWithIds.put(R.id.bottomMidLabel, 6);
    sViewsWithIds.put(R.id.bottomMaxLabel, 7);
  }

  /**
   * Starts at 0 and the constructor does not invalidate, so a new instance reports no pending
   * bindings until invalidateAll is called.
   */
  public long mDirtyFlags;

  public RentRentconditionsSliderviewBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel,
      RangeSlider slider, TextView topTextViewCenter, TextView topTextViewFrom,
      TextView topTextViewTo) {
    super(bindingComponent, root, bottomMaxLabel, bottomMidLabel, bottomMinLabel, slider, topTextViewCenter, topTextViewFrom, topTextViewTo);
    setRootTag(root);
  }

  @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No bound variables: executing the bindings only clears the dirty flags.
  @Override public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
