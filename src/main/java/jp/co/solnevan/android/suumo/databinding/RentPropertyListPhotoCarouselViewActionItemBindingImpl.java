/*
 * Binds a card-based action row whose only variable is a selection flag, and copies that flag onto
 * the selected state of the third action layout and of one text view. The constructor maps seven
 * view slots: slots 3 to 6 come from sViewsWithIds, and slots 0 to 2 are found by tag. It then
 * calls invalidateAll to queue a first pass. setSelected marks bit 0x1 and requests a rebind, and
 * executeBindings later takes and clears the flags before applying the value. Every write to
 * mDirtyFlags happens inside synchronized(this), so a setter racing a rebind cannot lose its bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentPropertyListPhotoCarouselViewActionItemBindingImpl extends RentPropertyListPhotoCarouselViewActionItemBinding {

    /**
     * Maps layout ids to slot indexes in the array that mapBindings returns. For example,
     * R.id.button_inquiry lands in slot 5, which the constructor casts to the first LinearLayout
     * argument of super.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_note2, 3);
        sViewsWithIds.put(R.id.button_inquiry_photo, 4);
        sViewsWithIds.put(R.id.button_inquiry, 5);
        sViewsWithIds.put(R.id.mylistTextView, 6);
    }
    // views
    @NonNull
    public final TextView mboundView1;

    public RentPropertyListPhotoCarouselViewActionItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RentPropertyListPhotoCarouselViewActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Fails at construction when no binding component was supplied.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings used to find these views. Only the views held by this
        // binding are cleared.
        this.thirdActionLayout.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x2. executeBindings masks with 0x3, so the first pass
        // applies selected even while it is still the default false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already covers the selected
                // bit in the 0x3 mask.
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
    public final void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change listeners of this binding before the rebind is requested.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter called during this pass
        // re-marks its bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        // 0x3 is selected 0x1 or full 0x2. After invalidateAll the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, which is not zero, so both views update.
        if ((dirtyFlags & 0x3L) != 0) {

                this.thirdActionLayout.setSelected(selected);
                this.mboundView1.setSelected(selected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
