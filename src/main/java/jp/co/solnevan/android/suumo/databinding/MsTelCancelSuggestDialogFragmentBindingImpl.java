/*
 * Binds four click listeners to the dialog's buttons and close image button through the
 * SuumoBindingAdapterImpl that the binding component supplies. Each setter stores its listener,
 * sets one dirty bit, notifies property callbacks and requests a rebind. executeBindings takes and
 * clears the flags under the lock, then calls safeClick only for views whose listener bit, or the
 * invalidate-all bit 0x10, is set. The constructor maps 11 slots from the root, checks for a
 * binding component, clears the tags and invalidates everything, so the first pass binds all four
 * views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.TelCancelSuggestClickListener;

public class MsTelCancelSuggestDialogFragmentBindingImpl extends MsTelCancelSuggestDialogFragmentBinding  {

    /**
     * Slots 5 to 10 are views found by id; slots 0 to 4 are the root LinearLayout, the ImageButton
     * and the three buttons, found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_imageView, 5);
        sViewsWithIds.put(R.id.quick_layout, 6);
        sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 7);
        sViewsWithIds.put(R.id.visit_space, 8);
        sViewsWithIds.put(R.id.inquiry_layout, 9);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 10);
    }
    /**
     * The value -1 sets every bit until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;
    /**
     * The ImageButton in slot 1 receives the quick listener.
     */
    public final ImageButton mboundView1;

    public MsTelCancelSuggestDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Allocates 11 binding slots; null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private MsTelCancelSuggestDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: banner 5, quickVisitButton 4, inquiry balloon 10,
        // inquiryButton 2, quickLayout 6, quick-visit balloon 7, visitButton 3 and visitSpace 8.
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (Button) bindings[4]
            , (ImageView) bindings[10]
            , (Button) bindings[2]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[7]
            , (Button) bindings[3]
            , (Space) bindings[8]
            );
        // This fails at construction time when no binding component was given, since
        // executeBindings calls getSuumoBindingAdapterImpl on mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the binding tags that mapBindings used to find these views, so the views' tags
        // are free for other uses.
        this.quickVisitButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.inquiryButton.setTag(null);
        this.visitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all four masks in executeBindings, so a full invalidation
                // rebinds every listener.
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
    public final void setQuickListener(View.OnClickListener QuickListener) {
        // The cast throws ClassCastException for any listener that is not a
        // TelCancelSuggestClickListener, before any flag is set.
        this.mQuickListener = (TelCancelSuggestClickListener) QuickListener;
        synchronized(this) {
            // Quick-listener bit; executeBindings tests it with mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public final void setCloseListener(View.OnClickListener CloseListener) {
        this.mCloseListener = (TelCancelSuggestClickListener) CloseListener;
        synchronized(this) {
            // Close-listener bit; tested with mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setInquiryListener(View.OnClickListener InquiryListener) {
        this.mInquiryListener = (TelCancelSuggestClickListener) InquiryListener;
        synchronized(this) {
            // Inquiry-listener bit; tested with mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(280);
        super.requestRebind();
    }
    @Override
    public final void setCancelListener(View.OnClickListener CancelListener) {
        this.mCancelListener = (TelCancelSuggestClickListener) CancelListener;
        synchronized(this) {
            // Cancel-listener bit; tested with mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter running during
            // the pass sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TelCancelSuggestClickListener cancelListener = mCancelListener;
        TelCancelSuggestClickListener inquiryListener = mInquiryListener;
        TelCancelSuggestClickListener quickListener = mQuickListener;
        TelCancelSuggestClickListener closeListener = mCloseListener;
        // click listeners are bound through the adapter provided by the binding component
        if ((dirtyFlags & 0x18L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.quickVisitButton, closeListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The quick listener goes to the ImageButton in slot 1.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, quickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryButton, inquiryListener);
        }
        // The cancel listener is attached to visitButton (slot 3).
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.visitButton, cancelListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
