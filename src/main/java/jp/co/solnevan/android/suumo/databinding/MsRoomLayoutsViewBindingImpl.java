/*
 * Attaches the card and image-frame click listeners of a room-layout card through the safeClick
 * method of the binding component's adapter. The public constructor inflates nothing. It walks the
 * existing view tree with mapBindings into a nine-slot array, casts the slots into the base-class
 * fields and invalidates everything, so the first executeBindings applies both listeners. After
 * that, each setter sets its own bit, and executeBindings reapplies only the listener whose bit,
 * or the full-invalidate bit, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public class MsRoomLayoutsViewBindingImpl extends MsRoomLayoutsViewBinding   {
    /**
     * Id entries cover slots 2 to 8. Slots 0 and 1 have no entry here, yet the constructor reads
     * them as the card root and the image frame.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    /**
     * The card root, kept so the card click listener can be attached to it.
     */
    public final CardView mboundView0;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.type_textView, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.room_layout_textView, 4);
        sViewsWithIds.put(R.id.occupied_area_textView, 5);
        sViewsWithIds.put(R.id.price_textView, 6);
        sViewsWithIds.put(R.id.pictContainer, 7);
        sViewsWithIds.put(R.id.flow, 8);
    }

    public MsRoomLayoutsViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The 9 is the slot count: slots 0 to 8 as read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MsRoomLayoutsViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (Flow) bindings[8]
                , (AspectImageView) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                );
        // Starts with every bit set, and invalidateAll below then narrows the flags to 0x4.
        this.dirtyFlags = -1L;
        // Throws during construction when no binding component is supplied, rather than failing
        // later in executeBindings, which calls its adapter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (CardView) bindings[0];
        // mapBindings found these views through their tags, which are cleared once used.
        this.mboundView0.setTag(null);
        this.imageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener frameClickListener = mFrameClickListener;
        View.OnClickListener cardClickListener = mCardClickListener;

        // 0x6 means cardClickListener (0x2) or full invalidation (0x4). For example, after only
        // setFrameClickListener the flags are 0x1, so this branch is skipped and the card keeps
        // its current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, cardClickListener);
        }
        // 0x5 means frameClickListener (0x1) or full invalidation (0x4). The first pass, with
        // flags 0x4, binds both listeners, even null ones.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.imageLayout, frameClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies both branches of executeBindings, so both listeners are
            // reapplied.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void setCardClickListener(View.OnClickListener CardClickListener) {
        // The field is written before the flag, so the pass that consumes the flag reads the new
        // value.
        this.mCardClickListener = CardClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property observers of id 250, then schedules the rebind that applies the
        // listener.
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setFrameClickListener(View.OnClickListener FrameClickListener) {
        this.mFrameClickListener = FrameClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Same sequence as the card setter, but with bit 0x1 and property id 270.
        notifyPropertyChanged(270);
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): frameClickListener
        flag 1 (0x2L): cardClickListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
