/*
 * Binds one title string to the single TextView. setTitle stores the value and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings writes the title whenever either bit is present,
 * which is what the 0x3 mask tests.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RentRentinquiryrecommendsviewTitleBindingImpl extends RentRentinquiryrecommendsviewTitleBinding {
  /**
   * Begins at 0 and the constructor does not invalidate, so the view gets no text from this
   * binding until setTitle or invalidateAll runs.
   */
  public long mDirtyFlags;
  public RentRentinquiryrecommendsviewTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView titleTextView) {
    super(bindingComponent, root, titleTextView);
    setRootTag(root);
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
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(378);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the lock is released; a setTitle arriving in between sets its bit again and
    // requests another pass.
    java.lang.String title = mTitle;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(titleTextView, title);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
