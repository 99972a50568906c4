/*
 * Binds a click listener onto the FrameLayout that wraps the image and text views. The public
 * constructor maps the inflated tree into four slots, wires the views and invalidates at once.
 * setListener sets dirty bit 1 and invalidateAll sets bit 2. executeBindings takes and clears the
 * bits under the lock, then passes the current listener to the safeClick adapter if either bit was
 * set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public class MsSimpleColumnsViewBindingImpl extends MsSimpleColumnsViewBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public final FrameLayout frameLayout;
    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists;
     * the constructor's invalidateAll then replaces this with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.imageView, 2);
        viewIds.put(R.id.textView, 3);
    }

    public MsSimpleColumnsViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills slot 0 with the root LinearLayout and slot 1 with the FrameLayout, and
        // puts the image and text views at 2 and 3 as listed in viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private MsSimpleColumnsViewBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (TextView) bindings[3], bindingComponent, (AspectImageView) bindings[2]);
        // Construction fails unless the supplied component provides SuumoBindingAdapterImpl, which
        // executeBindings needs for safeClick.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setListener(View.OnClickListener listener) {
        // Throws ClassCastException unless the argument is a ClickDispatchListener.
        this.listener = (ClickDispatchListener) listener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 1;
        }
        // notify that the bound variable changed
        notifyPropertyChanged(271);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a setListener that arrives during the pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickDispatchListener listener = this.listener;
        // bit 1: listener changed, bit 2: full invalidation
        if ((dirtyFlags & 3) != 0) {
            // Bit 1 or bit 2 is enough: after construction the flags are 2, so the listener, still
            // null at that point, is applied on the first pass.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(frameLayout, listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
