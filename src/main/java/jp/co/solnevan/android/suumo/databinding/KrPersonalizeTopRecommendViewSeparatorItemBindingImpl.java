/*
 * Binds the separator row by copying BorderItemVariable.itemCountText into one text view.
 * setBorderItemVariable stores the item, sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the flags and sets the text when that bit or the invalidate-all bit 0x2 is set; with
 * a null item the text is set to null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendBoarderItemView;

public class KrPersonalizeTopRecommendViewSeparatorItemBindingImpl extends KrPersonalizeTopRecommendViewSeparatorItemBinding {

    /**
     * Text view from slot 1, which shows the item count text.
     */
    public final TextView separatorText;

    public KrPersonalizeTopRecommendViewSeparatorItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots and no id map: slot 0 is the root LinearLayout and slot 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private KrPersonalizeTopRecommendViewSeparatorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.separatorText = (TextView) bindings[1];
        this.separatorText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass clears or fills the text before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone meets the 0x3 mask, so assigning it drops nothing pending.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setBorderItemVariable(KrPersonalizeTopRecommendBoarderItemView.BorderItemVariable BorderItemVariable) {
        // Changes inside the item after this call are not observed, since onFieldChange always
        // returns false.
        this.mBorderItemVariable = BorderItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 76, the same id as the item setters of the other list-item bindings.
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared in one locked step, so a call made during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        String bindItemVariableItemCountText = null;
        KrPersonalizeTopRecommendBoarderItemView.BorderItemVariable borderItemVariable = mBorderItemVariable;

        // Example: after setBorderItemVariable, dirtyFlags is 0x1, 0x1 & 0x3 is non-zero, and the
        // item's text is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (borderItemVariable != null) {
                    // read borderItemVariable.itemCountText
                    bindItemVariableItemCountText = borderItemVariable.itemCountText;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the read above, so the text is always set from the value
            // just read, or from null.
            TextViewBindingAdapter.setText(this.separatorText, bindItemVariableItemCountText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): borderItemVariable
        flag 1 (0x2L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
