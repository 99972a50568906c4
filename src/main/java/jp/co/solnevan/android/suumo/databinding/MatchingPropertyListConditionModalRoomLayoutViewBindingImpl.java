/*
 * Concrete binding for the room-count modal: it maps a 19-slot view array, hands the twelve
 * id-mapped checkbox and row views to the base class, and keeps the six CardViews itself. The
 * listener setter and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings snapshots the bits and, if either is set, assigns the current listener to all
 * six cards at once.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

/**
 * One click listener is attached to all six room cards; this binding holds no per-room state.
 */
public class MatchingPropertyListConditionModalRoomLayoutViewBindingImpl extends MatchingPropertyListConditionModalRoomLayoutViewBinding {
    /**
     * Maps each room view id to its slot, 7 to 18; slots 0 to 6 (the root and the six cards) are
     * filled by mapBindings without an entry here.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.one_room_room_layout, 7);
        viewIdIndices.put(R.id.one_room_room_checkBox, 8);
        viewIdIndices.put(R.id.one_room_layout, 9);
        viewIdIndices.put(R.id.one_room_checkBox, 10);
        viewIdIndices.put(R.id.two_room_layout, 11);
        viewIdIndices.put(R.id.two_room_checkBox, 12);
        viewIdIndices.put(R.id.three_room_layout, 13);
        viewIdIndices.put(R.id.three_room_checkBox, 14);
        viewIdIndices.put(R.id.four_room_layout, 15);
        viewIdIndices.put(R.id.four_room_checkBox, 16);
        viewIdIndices.put(R.id.five_room_layout, 17);
        viewIdIndices.put(R.id.five_room_checkBox, 18);
    }

    public final CardView mboundView1;

    public final CardView mboundView2;

    public final CardView mboundView3;

    public final CardView mboundView4;

    public final CardView mboundView5;

    public final CardView mboundView6;
    public long mDirtyFlags;

    public MatchingPropertyListConditionModalRoomLayoutViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdIndices));
    }

    private MatchingPropertyListConditionModalRoomLayoutViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order: the five-room pair comes
        // first, from slots 18 and 17, and the one-room-room pair comes from slots 8 and 7.
        // Swapping two same-typed indices here would attach the wrong view without any exception.
        super(bindingComponent, root, (ImageView) bindings[18], (LinearLayout) bindings[17], (ImageView) bindings[16], (LinearLayout) bindings[15], (ImageView) bindings[10], (LinearLayout) bindings[9], (ImageView) bindings[8], (LinearLayout) bindings[7], (ImageView) bindings[14], (LinearLayout) bindings[13], (ImageView) bindings[12], (LinearLayout) bindings[11]);
        // Starts with every bit set and is replaced by invalidateAll a few lines below.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setClickListener(View.OnClickListener roomClickListener) {
        this.mRoomClickListener = roomClickListener;
        synchronized (this) {
            // Bit 1 marks a listener change; ORing keeps a pending full refresh (bit 2).
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener roomClickListener = this.mRoomClickListener;
        // Mask 3 covers the listener bit and the full-refresh bit. The same listener, possibly
        // null, is set on every card, so all six react identically and a null leaves all six
        // without a listener.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(roomClickListener);
            this.mboundView2.setOnClickListener(roomClickListener);
            this.mboundView3.setOnClickListener(roomClickListener);
            this.mboundView4.setOnClickListener(roomClickListener);
            this.mboundView5.setOnClickListener(roomClickListener);
            this.mboundView6.setOnClickListener(roomClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports only this binding's own flags, since it contains no child bindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, because the full-refresh bit alone already makes
            // executeBindings rewrite the listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
