/*
 * Binds the title string to the title TextView, with both views handed in by the caller rather
 * than looked up. setTitle stores the string, sets 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the lock and sets the text when either
 * is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class RentKarteViewLargeTitleItemBindingImpl extends RentKarteViewLargeTitleItemBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.border_view, 2);
  }

  public RentKarteViewLargeTitleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      View borderView, TextView titleText) {
    super(bindingComponent, root, borderView, titleText);
    setRootTag(root);
    // mDirtyFlags has no initial value, so it starts at 0. This call sets 0x2 so the first pass
    // writes the text.
    invalidateAll();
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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String Title = this.mTitle;

    // 0x3 covers title 0x1 and all 0x2. For example, setTitle alone leaves 0x1, and 0x1 & 0x3 is
    // 1, so the text is updated.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, Title);
    }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): Title
      flag 1 (0x2L): all bindings
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
