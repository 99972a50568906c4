/*
 * Binds a recommendation section header above its RecyclerView. Setters for subtitle, title and
 * isEmpty set bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings takes and clears
 * the mask under the lock and touches only what depends on a changed bit: subtitle visibility for
 * mask 0xc, subtitle text for mask 0x9, and title text for mask 0xa. The RecyclerView is only
 * stored for callers; nothing here binds it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class KrPersonalizeTopRecommendViewBindingImpl extends KrPersonalizeTopRecommendViewBinding  {

    /**
     * Only the RecyclerView is found by id, and it lands in slot 3. Slots 0 to 2 hold the tagged
     * root, subtitle and title views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    /**
     * Starts as all ones, but the constructor narrows the mask to 0x8 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public final TextView subtitleView;

    public final TextView titleView;

    public KrPersonalizeTopRecommendViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 root, 1 subtitle, 2 title and 3 RecyclerView.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private KrPersonalizeTopRecommendViewBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (LinearLayout) bindings[0]
            , bindingComponent, (RecyclerView) bindings[3]
            );
        // Subtitle visibility goes through getSuumoBindingAdapterImpl(), so a component providing
        // it is required.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in all three masks in executeBindings, so the first pass sets
                // visibility and both texts.
                mDirtyFlags = 0x8L;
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
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(385);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setIsEmpty(Boolean isEmpty) {
        this.isEmpty = isEmpty;
        synchronized(this) {
            // Bit 0x4 marks the empty flag as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        Boolean isEmpty = this.isEmpty;

        boolean boolean_isEmpty = false;
        // For example, setIsEmpty(TRUE) makes the mask 0x4. This branch computes false, so the
        // subtitle is hidden while its text is left as it was.
        long dirtyFlags_0 = dirtyFlags & 0xcL;
        if (dirtyFlags_0 != 0) {
                // a null flag unboxes to false, so the subtitle is then shown
                boolean_isEmpty = !ViewDataBinding.safeUnbox(isEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.subtitleView, boolean_isEmpty);
        }
        // The subtitle text is rewritten only when the subtitle itself changed or on full
        // invalidation. It is not rewritten when only its visibility changes.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // Title text depends only on bit 0x2 and full invalidation, so subtitle or empty-state
        // changes never rewrite it.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
