/*
 * Wires the popup's four click listeners onto its views through the binding component's safeClick
 * adapter. Each setter narrows its OnClickListener to InquirySuggestClickListener, sets its bit
 * and schedules a rebind: close 0x1, quick 0x2, banner 0x4, inquiry 0x8. executeBindings copies
 * and clears the flags under the lock, then rewires each view whose bit, or the full-rebind bit
 * 0x10, is set. The public constructor resolves the views with mapBindings, and the private one
 * casts them, clears the tags on the wired views and the root, and requests a first full pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RalvoVelSuggestPopupDialogFragmentBindingImpl extends RalvoVelSuggestPopupDialogFragmentBinding {

  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    // Slots 5 to 11 are looked up by id. The card in slot 5 and the inquiry layout in slot 7 are
    // resolved but not kept in any field.
    sViewsWithIds.put(R.id.cardView, 5);
    sViewsWithIds.put(R.id.banner_imageView, 6);
    sViewsWithIds.put(R.id.inquiry_layout, 7);
    sViewsWithIds.put(R.id.inquiry_balloon_imageView, 8);
    sViewsWithIds.put(R.id.quick_layout, 9);
    sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 10);
    sViewsWithIds.put(R.id.checkbox, 11);
  }
  // views
  public final android.widget.ImageView mboundView4;

  public RalvoVelSuggestPopupDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
    // mapBindings returns a 12-entry array indexed by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private RalvoVelSuggestPopupDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is inquiryButton, slot 2 quickButton and slot 3 closeButton, matching the parent's
    // parameter order.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[6]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.Button) bindings[3]
        );
    // Fails at construction when no binding component is given, since every pass calls
    // getSuumoBindingAdapterImpl on it.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    this.inquiryButton.setTag(null);
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // The image in slot 4 receives the banner listener, while bannerImageView in slot 6 gets no
    // listener here.
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.quickButton.setTag(null);
    this.closeButton.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x10, so the first pass wires all four listeners,
    // null ones included.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
  public final void setBannerClickListener(android.view.View.OnClickListener BannerClickListener) {
    // A listener that is not an InquirySuggestClickListener throws ClassCastException here; null
    // passes the cast.
    this.mBannerClickListener = (jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener) BannerClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(228);
    requestRebind();
  }
  @Override
  public final void setInquiryButtonListener(android.view.View.OnClickListener InquiryButtonListener) {
    this.mInquiryButtonListener = (jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener) InquiryButtonListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(248);
    requestRebind();
  }
  @Override
  public final void setQuickButtonListener(android.view.View.OnClickListener QuickButtonListener) {
    this.mQuickButtonListener = (jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener) QuickButtonListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(280);
    requestRebind();
  }
  @Override
  public final void setCloseListener(android.view.View.OnClickListener CloseListener) {
    this.mCloseListener = (jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener) CloseListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(320);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a setter that runs during the pass set its bit again, which
      // schedules a later pass.
      mDirtyFlags = 0;
    }
    jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener closeListener = mCloseListener;
    jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener quickButtonListener = mQuickButtonListener;
    jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener bannerClickListener = mBannerClickListener;
    jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.InquirySuggestClickListener inquiryButtonListener = mInquiryButtonListener;

    // For example, after setQuickButtonListener alone the flags are 0x2. Only the 0x12 test is
    // then non-zero, so only quickButton is rewired. After invalidateAll the flags are 0x10, which
    // makes all four tests true.
    boolean callback = (dirtyFlags & 0x11L) != 0;
    boolean streetView = (dirtyFlags & 0x12L) != 0;
    boolean click = (dirtyFlags & 0x14L) != 0;
    boolean content = (dirtyFlags & 0x18L) != 0;
    if (content) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryButton, inquiryButtonListener);
    }
    if (click) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView4, bannerClickListener);
    }
    if (streetView) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.quickButton, quickButtonListener);
    }
    if (callback) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.closeButton, closeListener);
    }
  }
  // one bit per variable (0x1 to 0x8); 0x10 requests a full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
