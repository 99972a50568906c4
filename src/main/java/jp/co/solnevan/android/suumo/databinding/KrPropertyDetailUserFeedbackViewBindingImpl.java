/*
 * Attaches the not-interested and interested handlers to the two feedback cards. Each setter
 * stores its handler, ORs bit 0x1 or 0x2 into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits under the lock. It sets each card's listener when that card's bit or
 * the invalidate bit 0x4 is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.UserFeedbackClickListener;

public class KrPropertyDetailUserFeedbackViewBindingImpl extends KrPropertyDetailUserFeedbackViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The button ids take slots 3 and 4, after the root layout in slot 0 and the two tagged
        // cards in slots 1 and 2.
        sViewsWithIds.put(R.id.none_interested_button, 3);
        sViewsWithIds.put(R.id.interested_button, 4);
    }
    // views
    public final CardView mboundView1;
    public final CardView mboundView2;

    public KrPropertyDetailUserFeedbackViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private KrPropertyDetailUserFeedbackViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes interestedImage and slot 3 becomes noneInterestedImage; the root
        // ConstraintLayout in slot 0 becomes rootLayout.
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // executeBindings calls only setOnClickListener, so this binding asks nothing of the
        // component; invalidateAll replaces the all-ones initial value with 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 176 selects the not-interested handler and 160 the interested one; any other id
        // returns false.
        if (176 == variableId) {
            setNoneInterestedHandler((UserFeedbackClickListener) variable);
        }
        else if (160 == variableId) {
            setInterestedHandler((UserFeedbackClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setNoneInterestedHandler(UserFeedbackClickListener NoneInterestedHandler) {
        // Bit 0x1, which executeBindings tests as 0x5 together with the invalidate bit.
        this.mNoneInterestedListener = NoneInterestedHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    public final void setInterestedHandler(UserFeedbackClickListener InterestedHandler) {
        this.mInterestedListener = InterestedHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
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
        View.OnClickListener noneInterestedListener = mNoneInterestedListener;
        View.OnClickListener interestedListener = mInterestedListener;

        // Example: setInterestedHandler alone gives a snapshot of 0x2. Since 0x2 & 0x5 is zero and
        // 0x2 & 0x6 is not, only mboundView2 is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            // The listeners go on the cards in slots 1 and 2, not on the image fields.
            this.mboundView1.setOnClickListener(noneInterestedListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(interestedListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noneInterestedHandler
        flag 1 (0x2L): interestedHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
