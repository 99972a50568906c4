/*
 * Builds the layout group dialog binding from an inflated root and wires its click listener onto
 * an inner image view through the binding adapter. The public constructor maps the views into a
 * seven-slot array, hands four of them to the base class, keeps slot 1 as imageView2 and calls
 * invalidateAll. setClickListener and invalidateAll each set a bit in dirtyFlags, and
 * executeBindings takes and clears the bits under the lock, then calls safeClick when either bit
 * is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.LayoutGroupClickListener;

public class MsLayoutGroupDialogFragmentBindingImpl extends MsLayoutGroupDialogFragmentBinding {

    /**
     * Bit 1 marks a new click listener and bit 2 a full rebind; the constructor's invalidateAll
     * replaces the -1 start value.
     */
    public long dirtyFlags = -1;

    public final ImageView imageView2;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-to-slot table for slots 2 to 6; slot 0 is the root and slot 1 is imageView2, and
        // neither has an entry.
        sViewsWithIds.put(R.id.image_layout, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.caption_textView, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.items_layout, 6);
    }

    public MsLayoutGroupDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MsLayoutGroupDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (TextView) objects[4], (LinearLayout) objects[2], (AspectImageView) objects[3], (LinearLayout) objects[6]);
        // executeBindings calls getSuumoBindingAdapterImpl on mBindingComponent, so a component
        // that supplies that adapter is required.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) objects[0]).setTag(null);
        this.imageView2 = (ImageView) objects[1];

        this.imageView2.setTag(null);

        setRootTag(root);

        // Sets flag 2 so the first executeBindings installs the listener even if setClickListener
        // is never called.
        invalidateAll();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        super.clickListener = (LayoutGroupClickListener) clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(228);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LayoutGroupClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2, so
        // safeClick runs; after setClickListener the flags include 1, and 1 & 3 = 1, with the same
        // result.
        long dirtyFlagsClickListener = dirtyFlags & 3;

        if ((dirtyFlagsClickListener != 0)) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageView2, clickListener);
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
