/*
 * Binds the dialog fragment layout. The public constructor maps nine slots, passes four views to
 * the base class and type-checks three more it does not keep. It clears the tags on slots 0 and 1
 * and schedules a full bind. setDialog stores the listener and sets bit 0x1. executeBindings
 * snapshots and clears the bits, then passes the listener to safeClick on the frame at slot 1 when
 * either bit 0x1 or the invalidateAll bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.DialogClickListener;

public class KrRecommendPropertyDetailDialogFragmentBindingImpl extends KrRecommendPropertyDetailDialogFragmentBinding  {

    /**
     * Slots 2 to 8 come from these ids; slots 0 and 1 are found by binding tag, giving nine
     * entries in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_header, 2);
        sViewsWithIds.put(R.id.content_scroll_view, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.dialog_footer, 6);
        sViewsWithIds.put(R.id.checkbox_container, 7);
        sViewsWithIds.put(R.id.checkbox, 8);
    }
    public final FrameLayout mboundView0;

    public KrRecommendPropertyDetailDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns the nine-slot array that the private constructor casts into typed
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private KrRecommendPropertyDetailDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the layout places that view type at that slot; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root
            , (CheckBox) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[5]
            );
        // type checks on views that are not kept as fields
        ScrollView contentScrollView = (ScrollView) bindings[3];
        // These locals only force the casts; the footer and header views are not stored.
        LinearLayout dialogFooter = (LinearLayout) bindings[6];
        LinearLayout dialogHeader = (LinearLayout) bindings[2];
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // mboundView0 is taken from slot 1, the frame, while slot 0 is the linear layout whose tag
        // is cleared next.
        this.mboundView0 = (FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full invalidation rebinds the frame's
                // click.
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
    public final void setDialog(View.OnClickListener Dialog) {
        // The cast throws ClassCastException if the listener is not a DialogClickListener; null
        // passes the cast and is stored.
        this.mDialog = (DialogClickListener) Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 228 goes to any callbacks registered on this binding.
        notifyPropertyChanged(228);
        requestRebind();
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
        DialogClickListener dialog = mDialog;
        // Example: setDialog after the first bind leaves flags 0x1, and 0x1 & 0x3 = 0x1, so the
        // frame is rebound with the new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, dialog);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
