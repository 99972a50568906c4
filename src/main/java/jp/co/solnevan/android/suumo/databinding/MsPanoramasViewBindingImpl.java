/*
 * Maps the panorama view into a nine-slot array, passes seven of the views to the base class and
 * keeps slot 1 as a frame layout for the click dispatcher. Dirty bit 1 follows setClickListener
 * and bit 2 follows invalidateAll, which the constructor calls. executeBindings snapshots and
 * clears both bits, then calls the adapter's safeClick when either is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;

public class MsPanoramasViewBindingImpl extends MsPanoramasViewBinding {

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any binding
     * pass.
     */
    public long dirtyFlags = -1;

    public final FrameLayout frameLayout;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids for slots 2 to 8; slot 0 is the root and slot 1 the frame layout, and neither is
        // listed.
        sViewsWithIds.put(R.id.topBorderView, 2);
        sViewsWithIds.put(R.id.type_textView, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.room_layout_textView, 5);
        sViewsWithIds.put(R.id.occupied_area_textView, 6);
        sViewsWithIds.put(R.id.location_textView, 7);
        sViewsWithIds.put(R.id.note_textView, 8);
    }

    public MsPanoramasViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MsPanoramasViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot order differs from argument order: image 4, location 7, note 8, occupied area 6,
        // room layout 5, border 2, type 3.
        super(bindingComponent, root, (AspectImageView) objects[4], (TextView) objects[7], (TextView) objects[8], (TextView) objects[6], (TextView) objects[5], (View) objects[2], (TextView) objects[3]);
        // Needed because executeBindings reads the binding adapter from mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((NonMultipleLinearLayout) objects[0]).setTag(null);
        this.frameLayout = (FrameLayout) objects[1];

        this.frameLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Throws ClassCastException for any listener that is not a ClickDispatcher.
        super.clickListener = (ClickDispatcher) clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(270);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ClickDispatcher clickListener = this.clickListener;
        // Mask 3 matches either bit. For example, flags of 2 from invalidateAll give 2 & 3 = 2, so
        // safeClick reattaches the current listener, which may still be null.
        long dirtyFlagsClickListener = dirtyFlags & 3;

        if ((dirtyFlagsClickListener != 0)) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.frameLayout, clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
