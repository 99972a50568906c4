/*
 * Binds the description string to one TextView. setDescription stores the string, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock and rewrites the text when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RentKarteViewDescriptionItemBindingImpl extends RentKarteViewDescriptionItemBinding {

  public RentKarteViewDescriptionItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 0);
    // mapBindings fills a one-slot array, and slot 0 is taken as the description TextView.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    this.descriptionText = (TextView) bindings[0];
    this.descriptionText.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones start value with 0x2, so the first pass sets the text even if
    // setDescription is never called, using the null description.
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
  public final void setDescription(String Description) {
    this.mDescription = Description;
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
    java.lang.String description = mDescription;

    // 0x3 is description 0x1 plus all 0x2. A pass that finds 0, because nothing changed since the
    // last pass, leaves the TextView untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, description);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): description
      flag 1 (0x2L): all bindings
    flag mapping end*/
  public final TextView descriptionText;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
