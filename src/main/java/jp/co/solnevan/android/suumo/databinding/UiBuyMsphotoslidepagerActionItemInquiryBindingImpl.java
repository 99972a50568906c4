/*
 * Binds a clickable content layout for the inquiry item. The constructor maps the inflated views,
 * and executeBindings passes the layout and the stored listener to the binding component's
 * safeClick. setListener and invalidateAll set bits in mDirtyFlags under the object lock and then
 * request a rebind. executeBindings takes and clears those bits in one locked step before acting
 * on them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public class UiBuyMsphotoslidepagerActionItemInquiryBindingImpl extends UiBuyMsphotoslidepagerActionItemInquiryBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The balloon image view is found by id and goes into slot 2 of the bindings array; slots
        // 0 and 1 hold the root and the content layout, which are found by their tags.
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 2);
    }
    @NonNull
    public final LinearLayout contentLayout;
    // bit 0: listener changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public UiBuyMsphotoslidepagerActionItemInquiryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root, the content layout and the balloon image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private UiBuyMsphotoslidepagerActionItemInquiryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            );
        // Required because executeBindings reaches the adapter through
        // mBindingComponent.getSuumoBindingAdapterImpl.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setListener(@Nullable View.OnClickListener listener) {
        // The cast throws ClassCastException unless the argument is a PhotoSlideClickListener;
        // null passes the cast and is stored as is.
        this.listener = (PhotoSlideClickListener) listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setListener that arrives during
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoSlideClickListener listener = this.listener;

        // Example: invalidateAll leaves 2 and a later setListener makes it 3; 3 & 0x3 is nonzero,
        // so the click target is bound again, while a snapshot of 0 skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.contentLayout, listener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
