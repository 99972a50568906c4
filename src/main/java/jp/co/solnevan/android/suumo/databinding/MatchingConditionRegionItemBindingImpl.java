/*
 * Builds an item binding that finds its views itself and binds only a click listener, onto the
 * root CardView. The public constructor has mapBindings fill a three-slot array from the root
 * using sViewsWithIds. The private one casts slot 1 to the ImageView, slot 2 to the TextView and
 * slot 0 to the card, then tags the root and calls invalidateAll. Bit 0x2 marks a listener change
 * and bit 0x4 a full rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionRegionItem;

public class MatchingConditionRegionItemBindingImpl extends MatchingConditionRegionItemBinding {

    /**
     * Slots 1 and 2 must agree with the casts in the private constructor; slot 0, the card, is not
     * listed.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.region_imageView, 1);
        sViewsWithIds.put(R.id.region_textView, 2);
    }

    public final CardView cardView;

    /**
     * Every bit is set from creation, so the binding reports pending work until its first
     * executeBindings; the constructor narrows this to 0x4.
     */
    public long mDirtyFlags = -1L;

    public MatchingConditionRegionItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The 3 is the slot count: slot 0 for the card, and 1 and 2 for the mapped views.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3,
                null, sViewsWithIds));
    }

    private MatchingConditionRegionItemBindingImpl(View root, DataBindingComponent bindingComponent,
                                                   Object[] bindings) {
        super(root,
                (ImageView) bindings[1]
                , (TextView) bindings[2],
                bindingComponent
        );

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRegionItem(MatchingConditionRegionItem RegionItem) {
        // Stores the item for getRegionItem; it sets no dirty bit and requests no rebind.
        this.mRegionItem = RegionItem;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // A non-null listener that is not a ClickDispatchListener makes the cast throw
        // ClassCastException.
        this.mClickListener = (ClickDispatchListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDispatchListener clickListener = this.mClickListener;

        // Example: a fresh binding has flags 0x4, and 0x4 & 0x6 = 0x4, so the card receives the
        // listener, which is null until one is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
