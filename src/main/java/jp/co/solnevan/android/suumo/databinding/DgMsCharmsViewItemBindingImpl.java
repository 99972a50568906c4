/*
 * Binds one list item whose root LinearLayout carries a click listener, along with an image, a
 * text and a PictView child. The constructor maps the views, tags the root and calls
 * invalidateAll, so a first pass is already pending. setListener stores the listener and sets bit
 * 0x1. executeBindings later passes the stored listener to the binding component's adapter for the
 * root layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;

public class DgMsCharmsViewItemBindingImpl extends DgMsCharmsViewItemBinding {

    /**
     * Pairs each child view id with its slot in the bindings array; slot 0 holds the root layout,
     * which is why mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.pictView, 3);
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public DgMsCharmsViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DgMsCharmsViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (jp.co.solnevan.android.suumo.legacy.ui.PictView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails early when no binding component was supplied, because executeBindings calls the
        // adapter through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setListener(View.OnClickListener ClickListener) {
        // The argument must be a ClickDispatcher; any other OnClickListener makes this cast throw
        // ClassCastException before any flag is set.
        this.listener = (ClickDispatcher) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setListener that runs after this
        // point sets its bit again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDispatcher clickListener = this.listener;
        // rebind the click listener when it changed or on a full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setListener alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
            // stored listener is passed on; it is null if setListener was never called.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
