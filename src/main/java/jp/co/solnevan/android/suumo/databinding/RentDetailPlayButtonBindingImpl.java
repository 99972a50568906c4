/*
 * Binds a label and a start icon onto one TextView. setLabel and setIcon store their value, set
 * bit 0x1 and request a rebind. executeBindings writes both values whenever bit 0x1 or 0x2 is set.
 * Two slots are mapped: the container at 0 and the label view at 1.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * 0x1 is the label or the icon, 0x2 a full rebind.
 */
public class RentDetailPlayButtonBindingImpl extends RentDetailPlayButtonBinding {

    public long mDirtyFlags = -1L;

    public RentDetailPlayButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RentDetailPlayButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.container.setTag(null);
        this.labelTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    public final void setLabel(String value) {
        this.mLabel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable value) {
        this.mIcon = value;
        // Shares its bit with setLabel, so changing only the icon still rewrites the label text.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, and a setLabel makes them 0x3; the test
        // passes and the text and icon are each written once. A pass with flags 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelTextView, mLabel);
            // The nulls for top, end and bottom remove any other compound drawables, and a null
            // mIcon leaves the view with none. The icon is drawn at its intrinsic size on the
            // start side, which is the right side in right-to-left layouts.
            this.labelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(mIcon, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
