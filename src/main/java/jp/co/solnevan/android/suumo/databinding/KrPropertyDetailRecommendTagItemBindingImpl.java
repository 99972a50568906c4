/*
 * Binds one tag item's text and selected value to a container layout and a text view. Each setter
 * stores its value, marks its own dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock. It passes the selected value as the container's visible flag
 * when bit 0x1 or 0x4 is set, and sets the text when bit 0x2 or 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class KrPropertyDetailRecommendTagItemBindingImpl extends KrPropertyDetailRecommendTagItemBinding  {

    // 0x1: selected, 0x2: tag text, 0x4: invalidate all
    public long mDirtyFlags = -1L;
    public final ConstraintLayout containerLayout;
    public final TextView tagTextView;

    public KrPropertyDetailRecommendTagItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings finds 2 tagged views: slot 0 the container, slot 1 the text view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                null, null));
    }

    private KrPropertyDetailRecommendTagItemBindingImpl(View root, DataBindingComponent bindingComponent,
            Object[] args) {
        // The 0 is the count of observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Fails early if the binding component is missing, because executeBindings calls its
        // SuumoBindingAdapterImpl.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.containerLayout = (ConstraintLayout) args[0];
        this.containerLayout.setTag(null);
        this.tagTextView = (TextView) args[1];
        this.tagTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setTagText(String TagText) {
        this.mTagText = TagText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(378);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean Selected = mSelected;
        java.lang.String TagText = mTagText;

        if ((dirtyFlags & 0x5L) != 0) {
            // Selected is a Boolean and may be null; it is passed to the adapter unchanged.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.containerLayout, Selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tagTextView, TagText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough: it lies inside both the 0x5 and 0x6 masks.
            mDirtyFlags = 0x4L;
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
