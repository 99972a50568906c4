/*
 * Holds the views of an image tab screen (a radio group of six choices, a count label, an image
 * grid and their containers) and passes them to the base binding, but binds no values to them. Its
 * only state is mDirtyFlags: invalidateAll sets it to 1 and asks for a rebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings clears it. The constructor never calls
 * invalidateAll and the field starts at 0, so a new instance reports no pending bindings until
 * invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsImageTabGridView;

public class MsPropertyDetailImageBindingImpl extends MsPropertyDetailImageBinding  {

    /**
     * Maps each listed view id to a slot number from 1 to 10. No id is given slot 0 here, and the
     * scroll view passed to the constructor has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.all_radioButton, 3);
        sViewsWithIds.put(R.id.building_radioButton, 4);
        sViewsWithIds.put(R.id.interior_radioButton, 5);
        sViewsWithIds.put(R.id.environment_radioButton, 6);
        sViewsWithIds.put(R.id.access_radioButton, 7);
        sViewsWithIds.put(R.id.other_radioButton, 8);
        sViewsWithIds.put(R.id.count_textView, 9);
        sViewsWithIds.put(R.id.imageTabGridView, 10);
    }

    public MsPropertyDetailImageBindingImpl(Object bindingComponent, View root
            , RadioButton accessRadioButton
            , RadioButton allRadioButton
            , RadioButton buildingRadioButton
            , LinearLayout containerLayout
            , TextView countTextView
            , RadioButton environmentRadioButton
            , MsImageTabGridView imageTabGridView
            , RadioButton interiorRadioButton
            , RadioButton otherRadioButton
            , RadioGroup radioGroup
            , NestedScrollView scrollView
            ) {
        super(bindingComponent, root
            , accessRadioButton
            , allRadioButton
            , buildingRadioButton
            , containerLayout
            , countTextView
            , environmentRadioButton
            , imageTabGridView
            , interiorRadioButton
            , otherRadioButton
            , radioGroup
            , scrollView
            );
        // Only the root is tagged here; no child view tags are touched.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The pending bits are replaced with 1 rather than added to, since this layout has
                // only one thing to rebind.
                mDirtyFlags = 0x1L;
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

    /**
     * Returns false for every field, so no observed field change triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // nothing is bound in this layout, only the pending flag is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
