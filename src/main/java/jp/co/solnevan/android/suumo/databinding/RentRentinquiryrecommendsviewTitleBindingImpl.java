package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RentRentinquiryrecommendsviewTitleBindingImpl extends RentRentinquiryrecommendsviewTitleBinding {
  public long mDirtyFlags;
  public RentRentinquiryrecommendsviewTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView titleTextView) {
    super(bindingComponent, root, titleTextView);
  }

  @Override
  public final boolean l() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void m() {
    synchronized (this) {
      // Bit 0x2 forces a full rebind. Together with 0x1 from setTitle, it forms the 0x3 mask in
      // f().
      mDirtyFlags = 2;
    }
    s();
  }

  @Override
  public final boolean q(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    d(378);
    s();
  }

  @Override
  public final void f() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.a(titleTextView, title);
    }
  }
}
