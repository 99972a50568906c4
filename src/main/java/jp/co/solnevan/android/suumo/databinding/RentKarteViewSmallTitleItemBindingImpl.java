/*
 * Binds the title string to one TextView through two dirty bits. setTitle stores the string, sets
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings swaps the bits out under
 * the lock and writes the text only when one of them was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RentKarteViewSmallTitleItemBindingImpl extends RentKarteViewSmallTitleItemBinding {

  public RentKarteViewSmallTitleItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 0);
    // The single slot that mapBindings fills is read as the title TextView.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    this.titleText = (TextView) bindings[0];
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets 0x2 over the all-ones start value, so the first pass shows the title, which is still
    // null if setTitle has not been called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    java.lang.String title = mTitle;

    // 0x3 is title 0x1 plus all 0x2. Both setTitle and invalidateAll therefore lead to a text
    // update, and a pass with neither bit leaves the view alone.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): all bindings
    flag mapping end*/
  public final TextView titleText;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
