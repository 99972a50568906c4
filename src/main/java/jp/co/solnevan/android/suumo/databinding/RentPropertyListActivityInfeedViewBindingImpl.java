/*
 * Attaches a click listener to the inner LinearLayout of a layout whose RecyclerView is exposed to
 * callers. setClickListener keeps the listener, marks bit 0 and requests a rebind, and
 * invalidateAll marks bit 1. When either bit is set, executeBindings clears the flags under the
 * lock and sets the kept listener on the view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class RentPropertyListActivityInfeedViewBindingImpl extends RentPropertyListActivityInfeedViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView carries only an id and no binding tag, so mapBindings finds it by id
        // and places it at index 2 of the mapped array.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    public final LinearLayout mboundView1;
    private View.OnClickListener mBoundClickListener;

    public RentPropertyListActivityInfeedViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three views are mapped: index 0 is the root LinearLayout, 1 the inner LinearLayout that
        // gets the listener, and 2 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Views are mapped once and passed in, since the super constructor already needs one of them
    private RentPropertyListActivityInfeedViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass binds whatever listener is present, or null if none has
        // been set yet.
        invalidateAll();
    }
    // bit 0: clickListener changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
            // Check if mDirtyFlags != 0
            if (mDirtyFlags != 0x0L) {
	            return true;
            }
        }
        return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
	}

	@Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false because this binding tracks no observable fields.
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Any click listener is bound; only an InquiryConfirmClickListener is kept in mClickListener.
        // null is accepted and clears the click handler on the next bind.
        this.mClickListener = clickListener instanceof InquiryConfirmClickListener
                ? (InquiryConfirmClickListener) clickListener : null;
        this.mBoundClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a setter running in between marks bit 0 again and
        // schedules another pass.
        View.OnClickListener clickListener = mBoundClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
