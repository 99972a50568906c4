/*
 * Binds the my-list item. A FrameLayout at bindings slot 1 goes to the binding component's
 * safeClick together with the stored listener whenever the listener changes or everything is
 * invalidated. Setters mark dirty bits under the object lock and request a rebind. executeBindings
 * reads and resets the bits in one step and then applies the click binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public class UiBuyMsphotoslidepagerActionItemMylistBindingImpl extends UiBuyMsphotoslidepagerActionItemMylistBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the text view is found by id, and it lands in slot 2; the root and the frame layout
        // fill slots 0 and 1 from their tags.
        sViewsWithIds.put(R.id.mylist_textview, 2);
    }
    @NonNull
    public final FrameLayout frameLayout;
    // bit 0: listener changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public UiBuyMsphotoslidepagerActionItemMylistBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private UiBuyMsphotoslidepagerActionItemMylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            );
        // executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl, so a binding
        // component that supplies that adapter must be present.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root is cast to LinearLayout and slot 1 to FrameLayout, so the layout's view types
        // must match these casts or construction throws ClassCastException.
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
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
        // Any listener that is not a PhotoSlideClickListener fails this cast; null is accepted.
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
        synchronized(this) {
            // The snapshot and reset share one lock, so a change made while binding leaves a new
            // bit behind rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoSlideClickListener listener = this.listener;

        // 0x3 tests both bits, so a listener change alone (1) or a full invalidation (2) each lead
        // to safeClick, and a null listener is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.frameLayout, listener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
