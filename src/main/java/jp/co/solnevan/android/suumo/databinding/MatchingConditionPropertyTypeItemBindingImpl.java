/*
 * Builds an item binding that resolves its own views and binds only a click listener, onto the
 * root CardView. The public constructor has mapBindings fill a five-slot array using
 * sViewsWithIds. The private one casts the slots to their view types, clears the card's plain tag,
 * tags the root and calls invalidateAll for a first bind. setClickListener sets bit 0x2,
 * invalidateAll sets bit 0x4, and executeBindings applies the listener when either is set.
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

import app.matchingcondition.PropertyTypeClickListener;

public class MatchingConditionPropertyTypeItemBindingImpl extends MatchingConditionPropertyTypeItemBinding {

    /**
     * The slots must match the casts below: 1 is the LinearLayout, 2 the icon ImageView, 3 the
     * TextView and 4 the check ImageView, with the CardView in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.property_type_linearLayout, 1);
        sViewsWithIds.put(R.id.property_type_imageView, 2);
        sViewsWithIds.put(R.id.property_type_textView, 3);
        sViewsWithIds.put(R.id.property_type_check_imageView, 4);
    }

    public final CardView mboundView0;

    /**
     * The value -1 sets every bit, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then leaves only 0x4.
     */
    public long mDirtyFlags = -1L;

    public MatchingConditionPropertyTypeItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The public constructor takes root before bindingComponent, while the private one takes
        // them the other way round. The array length of 5 covers slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private MatchingConditionPropertyTypeItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                         Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
        );

        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // A non-null listener of any other type makes this cast throw ClassCastException.
        this.mClickListener = (PropertyTypeClickListener) ClickListener;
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
        PropertyTypeClickListener clickListener = mClickListener;

        // Example: setClickListener after the first bind leaves 0x2, and 0x2 & 0x6 = 0x2, so the
        // card's listener is replaced.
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
