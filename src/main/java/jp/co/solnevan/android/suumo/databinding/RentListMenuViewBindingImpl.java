/*
 * Binds the list menu's two click targets. Each setter casts its listener, sets one dirty bit and
 * schedules a rebind. executeBindings attaches clickListenerA to mboundView2 and clickListenerB to
 * container, each only when its bit or the full-rebind bit is set. Bits: clickListenerB 0x1,
 * clickListenerA 0x2, full rebind 0x4.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuClickListener;

public class RentListMenuViewBindingImpl extends RentListMenuViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView2;

    static {
        // The save-condition text view is found by its id rather than by a binding tag and lands
        // in slot 3.
        sViewsWithIds.put(R.id.save_condition_textview, 3);
    }

    public RentListMenuViewBindingImpl(View view, DataBindingComponent component) {
        // Four slots: 0 the root, 1 container, 2 mboundView2 and 3 the save-condition text view.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    // binds the views found by mapBindings
    private RentListMenuViewBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(view, (LinearLayout) bindings[1], (TextView) bindings[3], component);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root is cast and has its tag cleared, but it is not kept in a field of its own.
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setClickListenerA(View.OnClickListener clickListenerA) {
        // Must be a RentListMenuClickListener, or the cast throws ClassCastException; the same
        // holds for setClickListenerB.
        this.clickListenerA = (RentListMenuClickListener) clickListenerA;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        requestRebind();
    }

    @Override
    public final void setClickListenerB(View.OnClickListener clickListenerB) {
        this.clickListenerB = (RentListMenuClickListener) clickListenerB;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(214);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared under the lock, so a setter running during binding is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        RentListMenuClickListener clickListenerB = this.clickListenerB;
        RentListMenuClickListener clickListenerA = this.clickListenerA;

        // 0x6 is clickListenerA or the full bit; setting only B (0x1) leaves mboundView2's
        // listener untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(clickListenerA);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setOnClickListener(clickListenerB);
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
                // Sets only 0x4, which both masks include, so both listeners are reattached.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
