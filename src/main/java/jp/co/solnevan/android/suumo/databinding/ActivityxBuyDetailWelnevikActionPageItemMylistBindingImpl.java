/*
 * Binds one click listener to the my-list item's FrameLayout through
 * SuumoBindingAdapterImpl.safeClick. Construction maps the view tree into three slots, clears the
 * layouts' binding tags and invalidates all. setClickListener then marks bit 0x1 and requests a
 * rebind, and executeBindings consumes the bits under the lock and reapplies the listener when
 * either bit was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.gallery.GalleryActionListener;

import jp.co.solnevan.android.suumo.R;

public class ActivityxBuyDetailWelnevikActionPageItemMylistBindingImpl extends ActivityxBuyDetailWelnevikActionPageItemMylistBinding  {

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.mylist_textview, 2);
  }
  // views
  public final android.widget.FrameLayout layout;

  public ActivityxBuyDetailWelnevikActionPageItemMylistBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // Three slots: viewIds places the text view at 2, and indices 0 and 1 come from binding tags.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  // bindings holds the views found in root, by view index
  private ActivityxBuyDetailWelnevikActionPageItemMylistBindingImpl(View root,
      DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2]);
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.layout = (android.widget.FrameLayout) bindings[1];
    this.layout.setTag(null);
    setRootTag(root);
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
  public void setClickListener(View.OnClickListener ClickListener) {
    // The cast requires the argument to be a GalleryActionListener or null; any other
    // View.OnClickListener throws ClassCastException here, before the dirty bit is set.
    this.clickListener = (GalleryActionListener) ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing before binding means a listener set during this pass is not lost, because its bit
      // survives for the next rebind.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    GalleryActionListener clickListener = this.clickListener;

    // 0x3 is the listener bit or invalidate-all, so both the first pass (0x2) and a later
    // setClickListener (0x1) rebind the layout.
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
