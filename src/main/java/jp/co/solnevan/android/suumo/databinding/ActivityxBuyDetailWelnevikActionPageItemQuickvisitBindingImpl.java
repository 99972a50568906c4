/*
 * Binds a single GalleryActionListener as the click handler of the quick-visit item's FrameLayout
 * through SuumoBindingAdapterImpl.safeClick. setClickListener stores the listener, ORs in bit 0x1,
 * notifies observers and requests a rebind. executeBindings copies and clears mDirtyFlags inside
 * synchronized(this) and reapplies the listener when either the listener bit or the invalidate-all
 * bit 0x2 was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.gallery.GalleryActionListener;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView;

public class ActivityxBuyDetailWelnevikActionPageItemQuickvisitBindingImpl extends ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding  {

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.quickVisitInfoDaysView, 2);
    viewIds.put(R.id.mylist_textview, 3);
  }
  // views
  public final android.widget.FrameLayout layout;

  public ActivityxBuyDetailWelnevikActionPageItemQuickvisitBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // Four slots: viewIds places the info-days view at 2 and the text view at 3, while indices 0
    // and 1 come from binding tags.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  // bindings holds the views found in root, by view index
  private ActivityxBuyDetailWelnevikActionPageItemQuickvisitBindingImpl(View root,
      DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (MsQuickVisitInfoDaysView) bindings[2]);
    // Throws at construction if no binding component was passed, since executeBindings calls
    // safeClick through mBindingComponent.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.layout = (android.widget.FrameLayout) bindings[1];
    this.layout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value with the invalidate-all bit 0x2 and schedules the first
    // pass.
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      return false;
  }
  @Override
  public void setClickListener(GalleryActionListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(118);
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
    GalleryActionListener clickListener = this.clickListener;

    // 0x3 combines flag 0 (clickListener) and invalidate-all. For example, flags of 0x1 after a
    // setter give 0x1 & 0x3 = 1, so the listener is reapplied.
    if ((dirtyFlags & 0x3L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.layout, clickListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
