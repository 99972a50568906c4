/*
 * Builds an item binding that resolves its own views. The public constructor has mapBindings fill
 * a four-slot array from the root using sViewsWithIds, and the private constructor casts each slot
 * to its view type and passes them up. Only the click listener is bound: executeBindings puts it
 * on the root CardView whenever its bit 0x2 or the full-rebind bit 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPrefectureItem;

import app.matchingcondition.prefectures.PrefectureItemClickListener;

public class MatchingConditionPrefectureItemBindingImpl extends MatchingConditionPrefectureItemBinding {

    /**
     * Slot numbers here must match the casts in the private constructor: slot 1 is the
     * LinearLayout, 2 the TextView and 3 the check ImageView, while slot 0 holds the CardView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prefecture_linearLayout, 1);
        sViewsWithIds.put(R.id.prefecture_textView, 2);
        sViewsWithIds.put(R.id.prefecture_check_imageView, 3);
    }

    public final CardView mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work from creation; the
     * constructor then narrows it to 0x4 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public MatchingConditionPrefectureItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The 4 is the array length, covering slots 0 to 3. Adding a view id to sViewsWithIds at a
        // higher slot needs a larger count.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4,
                null, sViewsWithIds));
    }

    private MatchingConditionPrefectureItemBindingImpl(View root, DataBindingComponent bindingComponent,
                                                       Object[] bindings) {
        super(root, (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2],
                bindingComponent
        );

        this.mboundView0 = (CardView) bindings[0];
        // Clears the card's plain view tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the listener (null at first) is applied without any setter
        // being called.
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
    public final void setPrefectureItem(MatchingConditionPrefectureItem PrefectureItem) {
        // Stores the item for getPrefectureItem only; it sets no dirty bit and requests no rebind.
        this.mPrefectureItem = PrefectureItem;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = (PrefectureItemClickListener) ClickListener;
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
        PrefectureItemClickListener clickListener = this.mClickListener;

        // Example: a new binding after invalidateAll has flags 0x4, and 0x4 & 0x6 = 0x4, so the
        // card gets the listener even if setClickListener was never called.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
