/*
 * Binds a visibility flag and three click listeners onto four views of the inquiry-finished screen
 * through the app's binding adapter. Each setter stores its value, sets its own dirty bit,
 * notifies listeners and requests a rebind. executeBindings then reruns only the adapter calls
 * whose bit, or the invalidate bit 0x10, is set. The constructor resolves the views, tags the root
 * and invalidates, so the first pass runs every adapter call with whatever values are set by then.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishClickListener;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.ui.view.RentMessageTextView;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

public class RentInquiryFinishActivityBindingImpl extends RentInquiryFinishActivityBinding {
  /**
   * Maps the ids of the toolbar, campaign message and inspection text to array slots 5 to 7, so
   * mapBindings finds these views by id instead of by binding tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  // views
  public final TextView messageText;
  public final LinearLayout contactLayout;
  public final Button contactButton;
  public final RentButtonView rentButton;

  static {
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.campaign_messageTextView, 6);
    sViewsWithIds.put(R.id.inspection_textview, 7);
  }

  public RentInquiryFinishActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
    // The array has 8 slots: the root at 0, the four bound views at 1 to 4 and the id-mapped views
    // at 5 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private RentInquiryFinishActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (RentMessageTextView) bindings[6]
        , (TextView) bindings[7]
        , (Toolbar) bindings[5]
        );
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    ((LinearLayout) bindings[0]).setTag(null);
    this.messageText = (TextView) bindings[1];
    this.messageText.setTag(null);
    this.contactLayout = (LinearLayout) bindings[2];
    this.contactLayout.setTag(null);
    this.contactButton = (Button) bindings[3];
    this.contactButton.setTag(null);
    this.rentButton = (RentButtonView) bindings[4];
    this.rentButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setHidden() {
    // Stores Boolean.FALSE and marks bit 0x1, which gates the contactLayout visibility call.
    this.hidden = Boolean.FALSE;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }
  @Override
  public final void setMessageAction(RentInquiryFinishClickListener MessageAction) {
    this.messageAction = MessageAction;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(185);
    super.requestRebind();
  }
  @Override
  public final void setRentButtonAction(RentInquiryFinishClickListener RentButtonAction) {
    this.rentButtonAction = RentButtonAction;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(201);
    super.requestRebind();
  }
  @Override
  public final void setButtonAction(RentInquiryFinishClickListener ButtonAction) {
    this.buttonAction = ButtonAction;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are copied to locals after the flags are taken, so each adapter call uses a
    // single value even if a setter runs during the pass.
    Boolean hidden = this.hidden;
    RentInquiryFinishClickListener buttonAction = this.buttonAction;
    RentInquiryFinishClickListener rentButtonAction = this.rentButtonAction;
    RentInquiryFinishClickListener messageAction = this.messageAction;

    // Each mask pairs one setter bit with 0x10: message 0x8, visibility 0x1, contact 0x2 and rent
    // 0x4. For example, setRentButtonAction leaves flags at 0x4. Then 0x4 & 0x18, 0x4 & 0x11 and
    // 0x4 & 0x12 are zero while 0x4 & 0x14 is not, so only the rent button is rebound.
    if ((dirtyFlags & 0x18L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.messageText, messageAction);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.contactLayout, hidden);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.contactButton, buttonAction);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rentButton, rentButtonAction);
    }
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
  public final void invalidateAll() {
    synchronized(this) {
            // Sets only 0x10, the bit every block in executeBindings also tests, so the next pass
            // reruns all four adapter calls.
            mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
