/*
 * Builds the ten-label binding from the inflated view tree and runs passes that apply nothing.
 * mapBindings fills eleven slots, and slots 1 to 10 go to the labels. The constructor clears the
 * tags, marks the binding dirty and requests a rebind; executeBindings only resets the flags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binds nothing: the layout has no expressions.
 */
public class CalsaDexFeaturePictsViewBindingImpl extends CalsaDexFeaturePictsViewBinding {
    /**
     * Starts at -1, all bits set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1;

    public CalsaDexFeaturePictsViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private CalsaDexFeaturePictsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        setRootTag(root);
        // The root and the labels have their plain tags cleared once their views have been picked
        // out of the bindings array.
        root.setTag(null);
        this.pict1.setTag(null);
        this.pict2.setTag(null);
        this.pict3.setTag(null);
        this.pict4.setTag(null);
        this.pict5.setTag(null);
        this.pict6.setTag(null);
        this.pict7.setTag(null);
        this.pict8.setTag(null);
        this.pict9.setTag(null);
        this.pict10.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings sets the flags back to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
