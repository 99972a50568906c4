/*
 * Binds three click targets of the list/map menu. Each setter stores its listener, sets one dirty
 * bit under the lock and schedules a rebind. executeBindings attaches each listener only when its
 * bit or the full-rebind bit is set. Bits: mapMenuFirstClickListener 0x1, mapMenuClickListener
 * 0x2, mapMenuSecondClickListener 0x4, full rebind 0x8.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

import app.sylefen.menu.ListMapMenuClickListener;

public class SyleFenMenuViewBindingImpl extends SyleFenMenuViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView2;
    public final LinearLayout mboundView3;

    static {
        // The save-condition text view is found by id and fills slot 4.
        sViewsWithIds.put(R.id.save_condition_textview, 4);
    }

    public SyleFenMenuViewBindingImpl(View view, DataBindingComponent component) {
        // Five slots: 0 the root, 1 container, 2 and 3 the two inner layouts, and 4 the
        // save-condition text view.
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    // binds the views found by mapBindings
    private SyleFenMenuViewBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(view, (LinearLayout) bindings[1], (TextView) bindings[4], component);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setMapMenuClickListener(View.OnClickListener mapMenuClickListener) {
        // Stored as given with no cast, as is the first listener.
        this.mapMenuClickListener = mapMenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        requestRebind();
    }

    @Override
    public final void setMapMenuFirstClickListener(View.OnClickListener mapMenuFirstClickListener) {
        this.mapMenuFirstClickListener = mapMenuFirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(214);
        requestRebind();
    }

    @Override
    public final void setMapMenuSecondClickListener(ListMapMenuClickListener mapMenuSecondClickListener) {
        this.mapMenuSecondClickListener = mapMenuSecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(219);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared together under the lock, so a setter that runs during
            // binding marks the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener mapMenuFirstClickListener = this.mapMenuFirstClickListener;
        View.OnClickListener mapMenuClickListener = this.mapMenuClickListener;
        ListMapMenuClickListener mapMenuSecondClickListener = this.mapMenuSecondClickListener;

        // 0xa is mapMenuClickListener or the full bit; setMapMenuSecondClickListener alone leaves
        // 0x4, so only the 0xc block runs.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setOnClickListener(mapMenuClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setOnClickListener(mapMenuSecondClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is mapMenuFirstClickListener or the full bit; the container gets this listener.
            this.container.setOnClickListener(mapMenuFirstClickListener);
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
                // Sets only 0x8, which all three masks include, so every listener is reattached.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
