/*
 * Maps two flags onto a button. enabled sets the FrameLayout's enabled state, and hidden,
 * inverted, sets the visibility of the text view in slot 1 through the adapter's setVisible. Each
 * setter stores its Boolean, sets its own bit (0x1 for enabled, 0x2 for hidden) and requests a
 * rebind. executeBindings clears the flags under the lock and updates only the views whose bit, or
 * the full-rebind bit 0x4, is set. Slot 0 is the root layout itself.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentPropertyWideTelButtonBindingImpl extends RentPropertyWideTelButtonBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only slot 2 is found by id; slots 0 and 1 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_info_section_tel_textview, 2);
    }
    // views
    @NonNull
    public final TextView mboundView1;

    public RentPropertyWideTelButtonBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RentPropertyWideTelButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            );
        // Fails at construction without a component, since executeBindings calls the visibility
        // adapter through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.buttonLayout.setTag(null);
        setRootTag(root);
        // With both values null, the first pass disables the layout and shows the text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // The OR keeps the hidden and full-rebind bits, so setting enabled never drops a
            // pending visibility update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public final void setHidden(@Nullable Boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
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
        Boolean enabled = mEnabled;
        Boolean hidden = mHidden;
        boolean textVisible = false;
        boolean layoutEnabled = false;

        // 0x5 is enabled 0x1 or full 0x4. safeUnbox maps null to false, so a null enabled disables
        // the layout.
        if ((dirtyFlags & 0x5L) != 0) {
                layoutEnabled = ViewDataBinding.safeUnbox(enabled);
        }
        // 0x6 is hidden 0x2 or full 0x4. The value is negated: null or false hidden gives
        // textVisible true, and TRUE gives false.
        if ((dirtyFlags & 0x6L) != 0) {
                textVisible = !(ViewDataBinding.safeUnbox(hidden));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, textVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.buttonLayout.setEnabled(layoutEnabled);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): hidden
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
