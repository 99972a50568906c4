/*
 * Column card binding that locates its views itself and binds one click listener. The public
 * constructor runs mapBindings over the root into five slots, then the private constructor casts
 * each slot to its view type. setListener sets bit 0 and invalidateAll sets bit 1 of mDirtyFlags,
 * both under synchronized(this). executeBindings takes and clears those bits, then passes the
 * listener to safeClick on the outer frame.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsColumnViewBindingImpl extends MsColumnViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only slots 2 to 4 are listed here. The constructor reads slot 0 as the FrameLayout and
        // slot 1 as the LinearLayout.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.button, 4);
    }
    /**
     * Root FrameLayout from slot 0; it receives the click listener.
     */
    public final FrameLayout mboundView0;
    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public MsColumnViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: 0 the frame, 1 the linear layout, then the three ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MsColumnViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by type here, so a layout whose slot 4 is not a Button fails with
        // ClassCastException.
        super(bindingComponent, root, (Button) bindings[4], (AspectImageView) bindings[2],
                (LinearLayout) bindings[1], (TextView) bindings[3]);
        // Fails at construction if the component lacks the binding adapter that executeBindings
        // later calls.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags of the two views found without an id, since they were only needed for
        // mapBindings.
        this.mboundView0.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here makes the first rebind apply the listener, even if
        // setListener is never called.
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
            // Full invalidation sets bit 1 and drops bit 0, which mask 0x3 still covers.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void setListener(View.OnClickListener listener) {
        // Throws ClassCastException unless the listener is a ViewClickListener; null passes.
        this.mListener = (ViewClickListener) listener;
        synchronized(this) {
            // Bit 0 marks a new listener. Example: after construction the flags are 2, and
            // setListener makes them 2|1 = 3.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(271);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener listener = mListener;
        // Any of the values 1, 2 or 3 passes, so safeClick runs after either a listener change or
        // a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, listener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
