/*
 * Binds the inquired-property list view to its enabled flag. The flag chooses which of two views
 * is marked gone: the content layout receives the negated flag, and inquiredFrame receives the
 * flag itself. setEnabled sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings acts
 * when either is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyListInquiredPropertyViewBindingImpl extends MsPropertyListInquiredPropertyViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is mapped by id, into slot 4; the other views are reached by their
        // binding tags.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout inquiredContentLayout;

    public MsPropertyListInquiredPropertyViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills five slots; slot 0 is the root, which becomes inquiredOverlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MsPropertyListInquiredPropertyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[0]
            );
        // Throws if no DataBindingComponent was supplied, since both setGone calls go through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.inquiredLayout.setTag(null);
        this.inquiredContentLayout = (LinearLayout) bindings[1];
        this.inquiredContentLayout.setTag(null);
        this.inquiredFrame.setTag(null);
        this.inquiredOverlay.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value to 0x2 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(336);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock so that a concurrent setEnabled marks
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean enabled = this.enabled;
        long enabledFlags = dirtyFlags & 0x3L;
        // safeUnbox turns null into false, so a null flag gives notEnabled true. Example: enabled
        // true gives notEnabled false for the content layout.
        boolean notEnabled = enabledFlags != 0L ? !safeUnbox(enabled) : false;
        if (enabledFlags != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiredContentLayout, notEnabled);
            // inquiredFrame gets the boxed value unchanged, so for a non-null flag the two views
            // receive opposite conditions.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiredFrame, enabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the variable bit, since a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
