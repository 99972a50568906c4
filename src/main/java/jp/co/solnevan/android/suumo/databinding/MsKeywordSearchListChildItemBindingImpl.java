/*
 * Concrete row binding that passes its three views up to the parent and tracks one dirty bit. With
 * no variables, a pass only resets that bit, so nothing in this class sets the label or error
 * text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsKeywordSearchListChildItemBindingImpl extends MsKeywordSearchListChildItemBinding {

  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    // Slots 1 to 3 map the divider, label and error ids.
    sViewsWithIds.put(R.id.divider_view, 1);
    sViewsWithIds.put(R.id.label_textView, 2);
    sViewsWithIds.put(R.id.property_error_textView, 3);
  }

  public MsKeywordSearchListChildItemBindingImpl(DataBindingComponent bindingComponent, View root,
      View dividerView, TextView labelTextView, TextView propertyErrorTextView) {
    // labelTextView and propertyErrorTextView share a type, so their order must match the parent's
    // parameters.
    super(bindingComponent, root, dividerView, labelTextView, propertyErrorTextView);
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
    // After invalidateAll sets 0x1, this resets it to 0, and hasPendingBindings turns false.
    synchronized(this) {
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
