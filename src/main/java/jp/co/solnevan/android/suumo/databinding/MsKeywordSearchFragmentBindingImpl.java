/*
 * Concrete binding for the keyword search layout that forwards the four views to its parent. It
 * binds no data, so a pass only clears the single dirty bit that invalidateAll sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsKeywordSearchFragmentBindingImpl extends MsKeywordSearchFragmentBinding {

  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    // Slots 1 to 4 map the edit text, clear icon, clear area and voice icon ids, in that order.
    sViewsWithIds.put(R.id.editText, 1);
    sViewsWithIds.put(R.id.clearImageView, 2);
    sViewsWithIds.put(R.id.clearView, 3);
    sViewsWithIds.put(R.id.voice_imageView, 4);
  }

  /**
   * The two ImageView parameters share a type, so passing voiceImageView where clearImageView is
   * expected compiles but swaps the fields.
   */
  public MsKeywordSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      ImageView clearImageView, View clearView, EditText editText, ImageView voiceImageView) {
    super(bindingComponent, root, clearImageView, clearView, editText, voiceImageView);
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
  public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
