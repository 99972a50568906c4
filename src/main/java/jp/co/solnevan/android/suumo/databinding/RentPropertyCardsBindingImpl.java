/*
 * Applies the six card values to the views of the card screen layout. Each setter stores its value
 * in the parent's field, ORs its own bit into mDirtyFlags under the instance lock, notifies
 * property listeners and requests a rebind. executeBindings then takes and clears the bits and
 * pushes to each view only the values whose bit, or the invalidateAll bit 0x40, is set. Text goes
 * through TextViewBindingAdapter, while the icon and the three click listeners go through the
 * project's binding adapter from the DataBindingComponent.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.CardClickListener;

public class RentPropertyCardsBindingImpl extends RentPropertyCardsBinding {

    /**
     * Only cardContainer is found by id alone. It sits in slot 7, after the root in slot 0 and the
     * six bound views in slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardContainer, 7);
    }
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final LinearLayout mboundView3;
    public final ImageView mboundView4;
    public final TextView mboundView5;
    public final LinearLayout mboundView6;

    public RentPropertyCardsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 8 slots: the root, six bound views and cardContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private RentPropertyCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[0]
            );
        // Throws early if no DataBindingComponent is given, because four of the six updates need
        // its adapter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer and replaces the all-ones value with 0x40, so the
        // first pass applies every value, all of them still null at this point.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6 and is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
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
    public final void setDetailText(SpannedString DetailText) {
        this.mDetailText = DetailText;
        synchronized(this) {
            // Each setter owns one bit (see the flag mapping), so several setter calls made before
            // a pass merge into a single pass.
            mDirtyFlags |= 0x20L;
        }
        // The number passed to notifyPropertyChanged is the property id that listeners receive;
        // each setter sends its own.
        notifyPropertyChanged(43);
        requestRebind();
    }
    @Override
    public final void setIconResId(Integer IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        requestRebind();
    }
    @Override
    public final void setHeadline(String Headline) {
        this.mHeadline = Headline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        requestRebind();
    }
    @Override
    public final void setImageClickListener(View.OnClickListener ImageClickListener) {
        this.mImageClickListener = ImageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }
    @Override
    public final void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }
    @Override
    public final void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(204);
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
            // Clearing under the lock means a setter called during the pass leaves its bit set for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Fields are read into locals once at the start, so a value set after this point waits for
        // the next pass.
        java.lang.String headline = mHeadline;
        java.lang.Integer iconResId = mIconResId;
        View.OnClickListener primaryClickListener = mPrimaryClickListener;
        View.OnClickListener imageClickListener = mImageClickListener;
        View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        SpannedString detailText = mDetailText;

        // Each mask is the value's own bit plus 0x40. Example: after only setHeadline the flags
        // are 0x1. 0x1 & 0x41 is nonzero, so the headline text is set. 0x1 & 0x42, 0x44, 0x48,
        // 0x50 and 0x60 are all 0, so the other views are left alone.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, headline);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // iconResId is an Integer and is null if setIconResId was never called. It is passed
            // to the adapter unchanged.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView4, iconResId);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Each listener goes through the adapter's safeClick: the primary listener to
            // mboundView3, the image listener to mboundView1 and the secondary listener to
            // mboundView6.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, primaryClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, imageClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView6, secondaryClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // detailText is a SpannedString, and it is passed to setText as a CharSequence, so its
            // spans reach the TextView.
            TextViewBindingAdapter.setText(this.mboundView2, detailText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headline
        flag 1 (0x2L): iconResId
        flag 2 (0x4L): primaryClickListener
        flag 3 (0x8L): imageClickListener
        flag 4 (0x10L): secondaryClickListener
        flag 5 (0x20L): detailText
        flag 6 (0x40L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
