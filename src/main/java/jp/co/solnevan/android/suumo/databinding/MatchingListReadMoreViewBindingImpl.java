/*
 * Binds a read-more row. setListener, setExpanded and setVisible each store a value, set bit 0x1,
 * 0x2 or 0x4, and schedule a rebind; invalidateAll sets 0x8. executeBindings hands each value to
 * the binding component's SuumoBindingAdapterImpl. The expanded value sets the inner layout's
 * visibility, the visible value sets the frame's visibility, and the listener is attached to the
 * frame through safeClick.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.matching.listeners.AdapterClickListener;

public class MatchingListReadMoreViewBindingImpl extends MatchingListReadMoreViewBinding {

    // views
    public final LinearLayout mboundView1;
    public final FrameLayout mboundView2;

    public MatchingListReadMoreViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private MatchingListReadMoreViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws IllegalStateException at construction if no binding component was supplied,
        // because executeBindings calls an instance adapter through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer set every bit before this body ran; this narrows the flags to 0x8
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void setListener(View.OnClickListener listener) {
        // Only null or an AdapterClickListener gets past this cast; any other listener throws
        // ClassCastException.
        this.mListener = (AdapterClickListener) listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }
    @Override
    public final void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(336);
        super.requestRebind();
    }
    @Override
    public final void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterClickListener listener = mListener;
        Boolean expanded = mExpanded;
        Boolean visible = mVisible;
        // For example, setExpanded(true) alone leaves flags 0x2, which matches only 0xa. Only the
        // inner layout is updated, and the frame keeps its visibility and click handler.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, expanded);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, visible);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The listener goes to the frame, the same view whose visibility follows the visible
            // value.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, listener);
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
                // 0x8 is part of each of 0xa, 0xc and 0x9, so every adapter call runs on the next
                // pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
