/*
 * Binding for the sale-intention form that stores the four views handed to its constructor and
 * binds no data. Its dirty flags have one bit, 0x1, which invalidateAll sets. executeBindings only
 * clears that bit, so a rebind pass changes no view. The static table records a binding index for
 * each of ten view ids, including the radio buttons inside both groups.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class BuyInquirySaleIntentionViewBindingImpl extends BuyInquirySaleIntentionViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a distinct index from 1 to 10; index 0 is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_title_layout, 1);
        sViewsWithIds.put(R.id.primary_icon_imageview, 2);
        sViewsWithIds.put(R.id.primary_radiogroup, 3);
        sViewsWithIds.put(R.id.has_property_radiobutton, 4);
        sViewsWithIds.put(R.id.has_not_property_radiobutton, 5);
        sViewsWithIds.put(R.id.secondary_radiobutton_title, 6);
        sViewsWithIds.put(R.id.secondary_radiogroup, 7);
        sViewsWithIds.put(R.id.has_not_sale_intention_radiobutton, 8);
        sViewsWithIds.put(R.id.has_sale_intention_of_current_residence_radiobutton, 9);
        sViewsWithIds.put(R.id.has_sale_intention_of_not_current_residence_radiobutton, 10);
    }

    public BuyInquirySaleIntentionViewBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView primaryIcon, RadioGroup primaryRadioGroup, TextView secondaryTitle,
            RadioGroup secondaryRadioGroup) {
        super(bindingComponent, root, primaryIcon, primaryRadioGroup, secondaryTitle, secondaryRadioGroup);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole pass, and afterward
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
