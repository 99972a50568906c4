/*
 * Binds a section title layout whose root LinearLayout holds two TextViews, one for the title and
 * one for the description. Each setter stores its value, sets its own dirty bit, notifies
 * observers and requests a rebind. executeBindings takes and clears the flags under the lock and
 * copies only the dirty values into their views. The lock guards mDirtyFlags alone, so the values
 * are read after it is released.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RentRentconditionsSectiontitleBindingImpl extends RentRentconditionsSectiontitleBinding {

  public final TextView mTitleView;
  public final TextView mDescriptionView;

  public long mDirtyFlags = -1;

  public RentRentconditionsSectiontitleBindingImpl(View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 0);
    // Collects the root and its two child views into a three-slot array: slot 0 is the root, slot
    // 1 the title and slot 2 the description.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
    LinearLayout rsLinearlayoutRentRootView = (LinearLayout) bindings[0];
    // Each tag is cleared once its view is captured, and setRootTag then marks the root as
    // belonging to this binding.
    rsLinearlayoutRentRootView.setTag(null);
    mTitleView = (TextView) bindings[1];
    mTitleView.setTag(null);
    mDescriptionView = (TextView) bindings[2];
    mDescriptionView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 is the full-rebind bit. The masks 0x5 and 0x6 in f() both include it, so after invalidateAll()
      // both views are set, even to null values.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void setDescription(SpannedString description) {
    this.mDescription = description;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    requestRebind();
  }

  @Override
  public final void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(379);
    requestRebind();
  }

  // Bit 0x1 marks a changed title, bit 0x2 a changed description.
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    SpannedString description = mDescription;

    // Example: after setTitle alone the flags are 0x1, so only the 0x5 test passes and the
    // description view keeps its text; a later setDescription gives 0x2, which passes only the 0x6
    // test.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.mTitleView, title);
      }
      if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.mDescriptionView, description);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
