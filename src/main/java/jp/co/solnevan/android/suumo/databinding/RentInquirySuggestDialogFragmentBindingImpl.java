/*
 * Binds the suggestion dialog's views from seven values: three texts, a checked flag and three
 * kinds of click listener. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings masks each bit together with the full-rebind bit 0x100 and updates only the
 * views whose value changed. The content card is mapped by id but never bound.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;
import app.rentdetail.RentDetailClickListener;

public class RentInquirySuggestDialogFragmentBindingImpl extends RentInquirySuggestDialogFragmentBinding  {

    /**
     * Maps the view with id content to slot 8 so mapBindings can find it by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: message, 0x2: secondLayoutClickListener, 0x4: rootClickListener, 0x8: headline,
    // 0x10: description, 0x20: checked, 0x80: firstLayoutClickListener, 0x100: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Views without ids, found by slot and bound in executeBindings.
     */
    public final ConstraintLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final LinearLayout mboundView4;
    public final LinearLayout mboundView5;
    public final CheckBox mboundView6;
    public final ImageView mboundView7;

    static {
        sViewsWithIds.put(R.id.content, 8);
    }

    public RentInquirySuggestDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Nine slots are mapped, with no includes and one view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private RentInquirySuggestDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // the content card is mapped but not bound
        CardView content = (CardView) bindings[8];
        // The two layout click handlers are set through the component's adapter, so a missing
        // component is reported here rather than at the first bind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 and is then replaced by 0x100, which matches every mask, so the
        // first pass binds all values, nulls included.
        invalidateAll();
    }

    @Override
    public final void setChecked(Boolean checked) {
        // Stores the flag, sets bit 0x20 and defers the checkbox update to the next rebind.
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
    @Override
    public final void setRootClickListener(InquiryConfirmClickListener rootClickListener) {
        this.mRootClickListener = rootClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(172);
        requestRebind();
    }
    @Override
    public final void setSecondLayoutClickListener(View.OnClickListener secondLayoutClickListener) {
        // The cast makes any listener that is not a RentDetailClickListener throw before the field
        // or dirty bit changes.
        this.mSecondLayoutClickListener = (RentDetailClickListener) secondLayoutClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        requestRebind();
    }
    @Override
    public final void setFirstLayoutClickListener(View.OnClickListener firstLayoutClickListener) {
        // Has the same cast precondition as setSecondLayoutClickListener, but uses bit 0x80.
        this.mFirstLayoutClickListener = (RentDetailClickListener) firstLayoutClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }
    @Override
    public final void setMessage(String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(338);
        requestRebind();
    }
    @Override
    public final void setDescription(SpannedString description) {
        this.mDescription = description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(346);
        requestRebind();
    }
    @Override
    public final void setHeadline(SpannedString headline) {
        this.mHeadline = headline;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(380);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and zeroing under the lock keeps a setter that runs mid-pass from being
            // lost, because its bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String message = mMessage;
        RentDetailClickListener secondLayoutClickListener = mSecondLayoutClickListener;
        InquiryConfirmClickListener rootClickListener = mRootClickListener;
        SpannedString headline = mHeadline;
        SpannedString description = mDescription;
        Boolean checked = mChecked;
        RentDetailClickListener firstLayoutClickListener = mFirstLayoutClickListener;
        // Each mask pairs one value's bit with 0x100. For example, after setHeadline alone
        // dirtyFlags is 0x8, so only headlineDirty is nonzero and only mboundView1 is updated.
        long messageDirty = 0x101L & dirtyFlags;
        long secondLayoutDirty = 0x102L & dirtyFlags;
        long rootDirty = 0x104L & dirtyFlags;
        long headlineDirty = 0x108L & dirtyFlags;
        long descriptionDirty = dirtyFlags & 0x110L;
        long checkedDirty = dirtyFlags & 0x120L;
        // Unboxed only when needed, and safeUnbox turns a null Boolean into false.
        boolean isChecked = checkedDirty != 0L ? ViewDataBinding.safeUnbox(checked) : false;
        long firstLayoutDirty = dirtyFlags & 0x180L;

        if (rootDirty != 0L) {
            // The same root listener goes on the root layout and on image slot 7, so both areas
            // run it.
            this.mboundView0.setOnClickListener(rootClickListener);
            this.mboundView7.setOnClickListener(rootClickListener);
        }
        if (headlineDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, headline);
        }
        if (descriptionDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, description);
        }
        if (messageDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, message);
        }
        if (firstLayoutDirty != 0L) {
            // The two layout listeners are set through the adapter's safeClick, not
            // setOnClickListener.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView4, firstLayoutClickListener);
        }
        if (secondLayoutDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView5, secondLayoutClickListener);
        }
        if (checkedDirty != 0L) {
            // Null or false leaves the checkbox unchecked.
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, isChecked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since it contains no child bindings.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask in executeBindings, so one full rebind reapplies every
            // value.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
