/*
 * Builds the area card binding by mapping the inflated views itself instead of receiving them.
 * mapBindings fills three slots: the root LinearLayout, the CardView and the area TextView. The
 * handler from setClickListener is applied to the card by the SuumoBindingAdapterImpl of the
 * binding component, so that component must be present. The dirty bits are 1 for a new handler and
 * 2 for a full invalidation.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyConditionsAreaViewBindingImpl extends MatchingPropertyConditionsAreaViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 initial value is replaced by invalidateAll at the end of the constructor, leaving 2
     * pending.
     */
    public long mDirtyFlags = -1L;
    public final CardView mboundView1;

    static {
        // Only slot 2 is found by id here. Slots 0 and 1 have no id entry and are cast in the
        // constructor to LinearLayout and CardView.
        sViewsWithIds.put(R.id.area_text_view, 2);
    }

    public MatchingPropertyConditionsAreaViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three is the slot count, matching the indexes 0 to 2 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, so they can be handed to the superclass first.
    private MatchingPropertyConditionsAreaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2]);
        // Fails at construction if no DataBindingComponent was supplied, since executeBindings
        // calls getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        // Runs after the view tags are cleared and before invalidateAll, so the root is tagged
        // with this binding before the first bind is scheduled.
        setRootTag(root);
        // Schedules the first bind, so the card receives the handler (initially null) even if
        // setClickListener is never called.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaViewBinding
    public final void setClickListener(View.OnClickListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener handler = this.mHandler;
        if ((dirtyFlags & 3) != 0) {
            // Mask 3 covers a new handler (1) and the initial or forced rebind (2).
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, handler);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
