/*
 * Binds the vertical photo action layout: an action item drives the title's text and visibility
 * and the photo action layout's visibility, while the two listeners go onto the mylist layout and
 * the photo frame. The setters mark bits 0x1 (item), 0x2 (inquiry listener) and 0x4 (mylist
 * listener), and invalidateAll marks 0x10. executeBindings applies each group only when its mask,
 * 0x11, 0x12 or 0x14, meets the pending bits.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public class KrVerticalPhotoActionBindingImpl extends KrVerticalPhotoActionBinding  {

    /**
     * Maps four layout ids to slots 5 to 8, so mapBindings can find views that carry no binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balloon_imageView, 5);
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_inquiry_button, 6);
        sViewsWithIds.put(R.id.ic_mylist_imageview, 7);
        sViewsWithIds.put(R.id.mylist_textview, 8);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final TextView titleTextView;

    public KrVerticalPhotoActionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 10 slots: indices 0 to 4 and 9 come from binding tags, and 5 to 8 come from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    /**
     * Base fields are filled by slot: 5 to iconImageView, 4 to mylistLayout, 7 to mylistImageView,
     * 8 to mylistTextView, 6 to inquiryButtonView, 2 and 3 to the two frame layouts and 9 to
     * visitButtonLayout.
     */
    private KrVerticalPhotoActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ButtonsView) bindings[6]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[9]
            );
        // executeBindings calls SuumoBindingAdapterImpl through the binding component, so
        // construction fails early without one.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mylistLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 is kept only in this class, since the base class has no title field.
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.photoActionLayout.setTag(null);
        this.photoFrameLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass binds every view.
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
    public final void setMylistListener(View.OnClickListener MylistListener) {
        // A listener of any other type throws ClassCastException here, before the dirty bit is
        // set.
        this.mMylistListener = (KrVerticalPhotoClickListener) MylistListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(263);
        super.requestRebind();
    }

    @Override
    public final void setInquiryListener(View.OnClickListener InquiryListener) {
        this.mInquiryListener = (KrVerticalPhotoClickListener) InquiryListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    /**
     * Bit 0x1 is matched only by mask 0x11, so a new item rebinds the title and the action
     * layout's visibility but not the click targets.
     */
    @Override
    public final void setActionItem(KrVerticalPhotoActivity.ActionItemVariable ActionItem) {
        this.mActionItem = ActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: construction leaves 0x10 and setActionItem adds 0x1, giving 0x11, and every mask
     * matches through the 0x10 bit. A later setInquiryListener alone gives 0x2, and only 0x12
     * matches, so only the photo frame click is rebound.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        KrVerticalPhotoActivity.ActionItemVariable actionItem = this.mActionItem;
        KrVerticalPhotoClickListener inquiryListener = this.mInquiryListener;
        KrVerticalPhotoClickListener mylistListener = this.mMylistListener;
        long actionItemDirty = 0x11L & dirtyFlags;
        // actionItem.actionText == null
        boolean actionTextMissing = false;
        Spanned actionItemActionText = null;
        boolean actionItemVisitButtonGone;

        // A null item and a null action text both leave actionTextMissing true, so setGone gets
        // true for titleTextView; a null item also makes visit-button-gone false.
        if (actionItemDirty != 0) {
            if (actionItem != null) {
                actionItemVisitButtonGone = actionItem.getVisitButtonGone();
                actionItemActionText = actionItem.getActionText();
            } else {
                actionItemVisitButtonGone = false;
            }
            if (actionItemActionText == null) {
                actionTextMissing = true;
            }
        } else {
            actionItemVisitButtonGone = false;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // The mylist listener goes to mylistLayout, while the inquiry listener goes to
            // photoFrameLayout further down.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mylistLayout, mylistListener);
        }
        if (actionItemDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleTextView, actionTextMissing);
            TextViewBindingAdapter.setText(this.titleTextView, actionItemActionText);
            // The photo action layout follows the item's visit-button-gone flag.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.photoActionLayout, actionItemVisitButtonGone);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.photoFrameLayout, inquiryListener);
        }
    }

  /**
   * Rejects every id; only the typed setters feed this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
