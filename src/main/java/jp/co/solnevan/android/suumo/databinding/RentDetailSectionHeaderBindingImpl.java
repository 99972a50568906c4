/*
 * Binds a section header's title text and divider visibility from two variables through a
 * dirty-flag word guarded by the instance lock. Each setter stores its value, sets bit 0x1 and
 * asks for a rebind, and invalidateAll sets 0x2. executeBindings then takes and clears the flags
 * under the lock and writes both views if either bit was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * 0x1 is the title or the divider flag, 0x2 a full rebind.
 */
public class RentDetailSectionHeaderBindingImpl extends RentDetailSectionHeaderBinding {

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RentDetailSectionHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RentDetailSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was asked for four views, and indexes 0 to 3 go to the superclass
        // constructor in that order.
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1], (ImageView) bindings[2], (View) bindings[3]);
        this.container.setTag(null);
        this.titleTextView.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than or-ed, so a pending 0x1 is folded into the full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setTitle(String value) {
        this.mTitle = value;
        synchronized (this) {
            // Or-ed in, so a full rebind that is already pending stays pending.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setShowDivider(Boolean value) {
        this.mShowDivider = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs during the view writes
            // sets its bit again for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits, so a setter call and a full rebind both write both views. With no
        // bit set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, mTitle);
            // Only Boolean.TRUE shows the divider; false and null both give GONE.
            this.divider.setVisibility(Boolean.TRUE.equals(mShowDivider) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the two variables can only be set through setTitle and
        // setShowDivider.
        return false;
    }
}
