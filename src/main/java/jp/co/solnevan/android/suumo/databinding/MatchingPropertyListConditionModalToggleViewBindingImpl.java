/*
 * Concrete toggle binding: it maps three slots (the root LinearLayout, a CardView, and the
 * checkbox ImageView found by id) and attaches the stored click listener to the CardView, not to
 * the checkbox image. setClickListener sets bit 1 and invalidateAll sets bit 2. executeBindings
 * snapshots and clears the flags and reapplies the listener when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyListConditionModalToggleViewBindingImpl extends MatchingPropertyListConditionModalToggleViewBinding {
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Only the checkbox is found by id, in slot 2; slots 0 and 1 are filled without an entry
        // here.
        viewIdIndices.put(R.id.checkbox_imageview, 2);
    }

    public final CardView mboundView1;

    public long mDirtyFlags;

    public MatchingPropertyListConditionModalToggleViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndices));
    }

    private MatchingPropertyListConditionModalToggleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // ORing keeps a pending full-refresh bit 2; for example, invalidateAll followed by
            // setClickListener leaves 3, and one pass applies the listener once.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 3 is the listener bit combined with the full-refresh bit; a null listener is
        // applied as well.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
