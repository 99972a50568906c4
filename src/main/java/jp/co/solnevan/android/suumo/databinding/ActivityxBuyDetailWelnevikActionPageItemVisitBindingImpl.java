/*
 * Binds mylistListener and inquiryListener as click handlers on a LinearLayout and a FrameLayout
 * of a visit action item through SuumoBindingAdapterImpl.safeClick. Each setter stores its
 * listener, ORs its own bit (0x1 or 0x2) into mDirtyFlags, notifies observers and requests a
 * rebind. executeBindings snapshots and clears those bits inside synchronized(this), then runs
 * each safeClick block only when its listener bit or the invalidate-all bit 0x4 was in the
 * snapshot, so setting one listener rebinds one layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.gallery.GalleryActionListener;

import jp.co.solnevan.android.suumo.R;

public class ActivityxBuyDetailWelnevikActionPageItemVisitBindingImpl extends ActivityxBuyDetailWelnevikActionPageItemVisitBinding  {

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.mylist_textview, 3);
  }
  // views
  public final android.widget.LinearLayout mylistLayout;
  public final android.widget.FrameLayout inquiryLayout;

  public ActivityxBuyDetailWelnevikActionPageItemVisitBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // Four slots: viewIds places the text view at 3, and indices 0 to 2 come from binding tags,
    // giving the root and the two layouts.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  // bindings holds the views found in root, by view index
  private ActivityxBuyDetailWelnevikActionPageItemVisitBindingImpl(View root,
      DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3]);
    // Throws at construction when no binding component was supplied, since both safeClick calls go
    // through mBindingComponent.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.mylistLayout = (android.widget.LinearLayout) bindings[1];
    this.mylistLayout.setTag(null);
    this.inquiryLayout = (android.widget.FrameLayout) bindings[2];
    this.inquiryLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets 0x4 here, so the first executeBindings runs both safeClick blocks.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }
  @Override
  public void setInquiryListener(GalleryActionListener InquiryListener) {
    this.inquiryListener = InquiryListener;
    // prepare dirty
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }
  @Override
  public void setMylistListener(GalleryActionListener MylistListener) {
    this.mylistListener = MylistListener;
    // prepare dirty
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(394);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    GalleryActionListener mylistListener = this.mylistListener;
    GalleryActionListener inquiryListener = this.inquiryListener;

    // 0x5 is mylist (0x1) plus invalidate-all (0x4). After setMylistListener alone the flags are
    // 0x1, so this block runs and the 0x6 block does not.
    if ((dirtyFlags & 0x5L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mylistLayout, mylistListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // 0x6 is inquiry (0x2) plus invalidate-all, so setInquiryListener alone rebinds only this
        // layout.
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryLayout, inquiryListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): mylistListener
      flag 1 (0x2L): inquiryListener
      flag 2 (0x4L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
