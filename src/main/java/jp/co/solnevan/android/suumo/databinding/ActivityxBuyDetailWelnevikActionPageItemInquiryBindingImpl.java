/*
 * Binds two GalleryActionListener values as click handlers on the inquiry item's two layouts
 * through SuumoBindingAdapterImpl.safeClick. Each setter stores its listener, ORs its own bit into
 * mDirtyFlags, notifies property observers and requests a rebind. executeBindings then snapshots
 * and clears the bits and reapplies only the blocks whose bits are set. Every method here touches
 * mDirtyFlags only inside synchronized(this), so a setter that runs after the snapshot leaves a
 * fresh bit for the next pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.gallery.GalleryActionListener;

import jp.co.solnevan.android.suumo.R;

public class ActivityxBuyDetailWelnevikActionPageItemInquiryBindingImpl extends ActivityxBuyDetailWelnevikActionPageItemInquiryBinding  {

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.inquiry_balloon_imageView, 3);
    viewIds.put(R.id.mylist_textview, 4);
  }
  // views
  public final android.widget.LinearLayout inquiryLayout;
  public final android.widget.FrameLayout mylistLayout;

  public ActivityxBuyDetailWelnevikActionPageItemInquiryBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // Five slots, indices 0 to 4: views whose ids are in viewIds land at 3 and 4, and the rest
    // come from the layout's binding tags.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  // bindings holds the views found in root, by view index
  private ActivityxBuyDetailWelnevikActionPageItemInquiryBindingImpl(View root,
      DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (ImageView) bindings[3], (TextView) bindings[4], bindingComponent);
    // Fails at construction when no DataBindingComponent was given, since executeBindings reaches
    // SuumoBindingAdapterImpl through mBindingComponent.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.inquiryLayout = (android.widget.LinearLayout) bindings[1];
    this.inquiryLayout.setTag(null);
    this.mylistLayout = (android.widget.FrameLayout) bindings[2];
    this.mylistLayout.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with just the invalidate-all bit 0x4 and schedules the
    // first binding pass.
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
  public void setMylistListener(GalleryActionListener MylistListener) {
    this.mylistListener = MylistListener;
    // prepare dirty
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    GalleryActionListener mylistListener = this.mylistListener;
    GalleryActionListener inquiryListener = this.inquiryListener;

    // 0x5 is flag 0 plus invalidate-all. After only setInquiryListener the flags are 0x2, and
    // since 0x2 & 0x5 is 0, this block is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryLayout, mylistListener);
    }
    // 0x6 is flag 1 plus invalidate-all, so invalidateAll's 0x4 runs both blocks.
    if ((dirtyFlags & 0x6L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mylistLayout, inquiryListener);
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
