/*
 * Hands three click listeners to three of the four included action bindings and keeps the children
 * in step with the parent. The setters store a listener and set bit 64, 32 or 16; invalidateAll
 * sets 128 and invalidates each child; onFieldChange records a child's change as bit 1, 2, 4 or 8.
 * executeBindings gives each dirty listener to its child, then runs every child's own bindings,
 * and hasPendingBindings reports work in the parent or in any child.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public class MsPhotoSlidePagerActionItemBindingImpl extends MsPhotoSlidePagerActionItemBinding {
    /**
     * Five slots: 0 for the root and 1 to 4 for the included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public long mDirtyFlags;

    static {
        // Names, slot indexes and layout ids are parallel arrays: quickvisit goes to slot 1, visit
        // to 2, inquiry to 3 and mylist to 4, all included under the root at slot 0.
        String[] layoutNames = new String[]{"ui_buy_msphotoslidepager_action_item_quickvisit", "ui_buy_msphotoslidepager_action_item_visit", "ui_buy_msphotoslidepager_action_item_inquiry", "ui_buy_msphotoslidepager_action_item_mylist"};
        includedLayouts.setIncludes(0, layoutNames, new int[]{1, 2, 3, 4}, new int[]{R.layout.ui_buy_msphotoslidepager_action_item_quickvisit, R.layout.ui_buy_msphotoslidepager_action_item_visit, R.layout.ui_buy_msphotoslidepager_action_item_inquiry, R.layout.ui_buy_msphotoslidepager_action_item_mylist});
    }

    public MsPhotoSlidePagerActionItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Fills slots 1 to 4 with the bindings of the included layouts as described by
        // includedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    /** The included bindings by their slots in {@link #includedLayouts}. */
    private MsPhotoSlidePagerActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: inquiry 3, mylist 4,
        // quickvisit 1, visit 2.
        this(bindingComponent, root, (UiBuyMsphotoslidepagerActionItemInquiryBinding) bindings[3], (UiBuyMsphotoslidepagerActionItemMylistBinding) bindings[4],
                (UiBuyMsphotoslidepagerActionItemQuickvisitBinding) bindings[1], (UiBuyMsphotoslidepagerActionItemVisitBinding) bindings[2]);
    }

    /**
     * Only stores the children and tags the root; mDirtyFlags stays 0 until a setter or
     * invalidateAll runs.
     */
    public MsPhotoSlidePagerActionItemBindingImpl(DataBindingComponent bindingComponent, View view, UiBuyMsphotoslidepagerActionItemInquiryBinding inquiryBinding, UiBuyMsphotoslidepagerActionItemMylistBinding mylistBinding, UiBuyMsphotoslidepagerActionItemQuickvisitBinding quickvisitBinding, UiBuyMsphotoslidepagerActionItemVisitBinding visitBinding) {
        super(bindingComponent, view, inquiryBinding, mylistBinding, quickvisitBinding, visitBinding);
        setRootTag(view);
    }

    /**
     * Bit 64, tested by mask 192, delivers this listener to inquiryItem; an OnClickListener that
     * is not a PhotoSlideClickListener fails the cast with ClassCastException.
     */
    @Override
    public final void setInquiryClickListener(View.OnClickListener onClickListener) {
        this.inquiryListener = (PhotoSlideClickListener) onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    /**
     * Bit 32, tested by mask 160, delivers this listener to mylistItem.
     */
    @Override
    public final void setMylistClickListener(View.OnClickListener onClickListener) {
        this.mylistListener = (PhotoSlideClickListener) onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    /**
     * Bit 16, tested by mask 144, delivers this listener to visitItem.
     */
    @Override
    public final void setVisitClickListener(View.OnClickListener onClickListener) {
        this.visitListener = (PhotoSlideClickListener) onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    /**
     * Each mask is 128 plus one listener bit; after setVisitClickListener alone dirtyFlags is 16,
     * 16 & 144 is 16, and only visitItem.setListener runs before the four child passes.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing also drops the child-change bits 1 to 8, which no mask below tests; the
            // children catch up through the executeBindingsOn calls regardless.
            this.mDirtyFlags = 0L;
        }
        PhotoSlideClickListener visitListener = this.visitListener;
        PhotoSlideClickListener mylistListener = this.mylistListener;
        PhotoSlideClickListener inquiryListener = this.inquiryListener;
        long visitDirty = dirtyFlags & 144;
        long mylistDirty = dirtyFlags & 160;
        if ((dirtyFlags & 192) != 0) {
            this.inquiryItem.setListener(inquiryListener);
        }
        if (mylistDirty != 0) {
            this.mylistItem.setListener(mylistListener);
        }
        if (visitDirty != 0) {
            this.visitItem.setListener(visitListener);
        }
        // Runs for all four children on every pass, after the listener hand-over above, in the
        // same order that hasPendingBindings checks them.
        executeBindingsOn(this.quickvisitItem);
        executeBindingsOn(this.visitItem);
        executeBindingsOn(this.inquiryItem);
        executeBindingsOn(this.mylistItem);
    }

    /**
     * Checks its own flags under the lock, then asks each child outside it; the first child with
     * pending work ends the scan.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.quickvisitItem.hasPendingBindings()) {
            return true;
        }
        if (this.visitItem.hasPendingBindings()) {
            return true;
        }
        if (this.inquiryItem.hasPendingBindings()) {
            return true;
        }
        if (this.mylistItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets its own 128 and calls m() on every child before requestRebind(), so all five bindings start a full
     * refresh together.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 matches all three listener masks, so the next pass hands every listener over
            // again.
            this.mDirtyFlags = 128;
        }
        this.quickvisitItem.invalidateAll();
        this.visitItem.invalidateAll();
        this.inquiryItem.invalidateAll();
        this.mylistItem.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId picks the child (0 quickvisit, 1 visit, 2 inquiry, 3 mylist) and only fieldId 0
     * sets a bit; any other pair returns false, which tells the caller that no rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                break;
            }
            case 3: {
                UiBuyMsphotoslidepagerActionItemMylistBinding mylistBinding = (UiBuyMsphotoslidepagerActionItemMylistBinding) object;
                if (fieldId != 0) break;
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
            case 2: {
                UiBuyMsphotoslidepagerActionItemInquiryBinding inquiryBinding = (UiBuyMsphotoslidepagerActionItemInquiryBinding) object;
                if (fieldId != 0) break;
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            case 1: {
                UiBuyMsphotoslidepagerActionItemVisitBinding visitBinding = (UiBuyMsphotoslidepagerActionItemVisitBinding) object;
                if (fieldId != 0) break;
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            case 0: {
                UiBuyMsphotoslidepagerActionItemQuickvisitBinding quickvisitBinding = (UiBuyMsphotoslidepagerActionItemQuickvisitBinding) object;
                if (fieldId != 0) break;
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
