/*
 * Wires the premium-sheet listener onto imageView through the binding component's safeClick
 * adapter. setPremiumSheet stores the listener, sets bit 0x1 and schedules a rebind.
 * executeBindings copies and clears the flags under the lock, then rewires the image when either
 * the variable bit or the full-rebind bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public class MsJukatsuViewBindingImpl extends MsJukatsuViewBinding {

  public static final android.util.SparseIntArray sViewsWithIds
      = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.annotation_textView, 2);
  }

  /**
   * The constructor does not call invalidateAll, so nothing is pending until setPremiumSheet or
   * invalidateAll runs. bindingComponent must be non-null before any pass that reaches safeClick.
   */
  public MsJukatsuViewBindingImpl(View root, TextView annotationTextView, DataBindingComponent bindingComponent,
      AspectImageView imageView) {
    super(root, annotationTextView, bindingComponent, imageView);
    setRootTag(root);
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
  public final void setPremiumSheet(jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener PremiumSheet) {
    // The field is written before the flag is set, so the pass that the flag requests reads the
    // new listener.
    this.mPremiumSheet = PremiumSheet;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(148);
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
      mDirtyFlags = 0;
    }
    jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener premiumSheet = mPremiumSheet;

    if ((dirtyFlags & 0x3L) != 0) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageView, premiumSheet);
    }
  }
  // 0x1 marks the variable as changed; 0x2 requests a full rebind
  public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
