/*
 * Binds a shop-info Variable into the telephone row. Its isFreeTel value drives the visibility of
 * a FrameLayout, and its isTelButtonEnabled value drives the enabled state of the row. setVariable
 * marks bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the flags, and when
 * either bit is set it writes both values through SuumoBindingAdapterImpl and setEnabled.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.ui.section.RentRecommendDetailShopInfoSection;

public class RentDetailInfoTableTelRowBindingImpl extends RentDetailInfoTableTelRowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1L until the constructor's invalidateAll sets it to exactly 0x2.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;

    static {
        sViewsWithIds.put(R.id.top_section_tel_button, 3);
        sViewsWithIds.put(R.id.top_section_tel_button_textView, 4);
    }

    public RentDetailInfoTableTelRowBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: the ids fill slots 3 and 4, and tags fill slot 0 (the root), slot 1 (the
        // row) and slot 2 (the FrameLayout).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RentDetailInfoTableTelRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            );
        // Fails during construction if no binding component was given, because executeBindings
        // calls getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.telRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public final void setVariable(RentRecommendDetailShopInfoSection.Variable Variable) {
        this.mVariable = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentRecommendDetailShopInfoSection.Variable variable = mVariable;
        boolean variableIsTelButtonEnabled = false;
        boolean variableIsFreeTel = false;
        boolean variableIsNotFreeTel = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null variable both reads stay false, so the FrameLayout goes to setVisible
            // with true and the row is disabled.
            if (variable != null) {
                variableIsFreeTel = variable.isFreeTel();
                variableIsTelButtonEnabled = variable.isTelButtonEnabled();
            }
            // Example: a free number (isFreeTel true) passes false to setVisible, and a non-free
            // one passes true.
            variableIsNotFreeTel = !variableIsFreeTel;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, variableIsNotFreeTel);
            this.telRow.setEnabled(variableIsTelButtonEnabled);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
