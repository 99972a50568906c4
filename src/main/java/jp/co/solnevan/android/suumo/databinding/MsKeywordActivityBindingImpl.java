/*
 * Binding for the toolbar-only layout. With no variables, executeBindings only clears the one
 * dirty bit that invalidateAll sets, and hasPendingBindings reports whether that bit is still set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsKeywordActivityBindingImpl extends MsKeywordActivityBinding {

  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    // Maps the toolbar's id to slot 1, although the constructor here receives the toolbar
    // directly.
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  /**
   * Neither mapBindings nor m() is called, so mDirtyFlags starts at 0 and l() is false until invalidateAll()
   * runs.
   */
  public MsKeywordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
    super(bindingComponent, root, toolbar);
    setRootTag(root);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit, so assigning it instead of OR-ing loses nothing.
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
    // Nothing is bound to the toolbar. For example, invalidateAll leaves the flags at 0x1, and
    // this pass turns them back to 0.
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
