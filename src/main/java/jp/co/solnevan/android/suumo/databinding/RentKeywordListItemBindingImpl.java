/*
 * Binds one keyword row. Four setters each store a value, set its dirty bit under the instance
 * lock and schedule a rebind. executeBindings later takes and clears all bits at once and touches
 * only the views whose inputs changed. The row's clickability and listener are applied in one
 * adapter call, the title text separately, and the divider through the project's binding adapter.
 * Construction ends with invalidateAll, so the first pass binds every view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

/**
 * Binds a keyword row: a clickable root, a title and a divider. Dirty bits: enabled 0x1, text
 * 0x2, clickListener 0x4, favorite (last row of a section, no divider) 0x8, and 0x10 forces every binding.
 */
public class RentKeywordListItemBindingImpl extends RentKeywordListItemBinding  {

    /**
     * Starts at -1, but the constructor's closing invalidateAll replaces it with the full-rebind
     * bit alone; every later write happens under the instance lock.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;
    public final TextView titleTextView;
    public final View divider;

    public RentKeywordListItemBindingImpl(View view, DataBindingComponent component) {
        // Three slots with no included layouts and no id map: slot 0 is the root layout, 1 the
        // title and 2 the divider.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    // binds the views found by mapBindings
    private RentKeywordListItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, 0);
        // Fails at construction when no component is supplied, because executeBindings reaches
        // setGone through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each held view has its tag cleared once it is stored in a field.
        this.mboundView0.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setFavorite(Boolean favorite) {
        this.mFavorite = favorite;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The argument must be an InquiryConfirmClickListener; any other View.OnClickListener
        // makes this cast throw ClassCastException.
        this.mClickListener = (InquiryConfirmClickListener) clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void setText(CharSequence text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter called while views
            // are being bound marks a bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        Boolean clickable = this.mEnabled;
        CharSequence text = this.mText;
        InquiryConfirmClickListener clickListener = this.mClickListener;
        Boolean lastInSection = this.mFavorite;
        boolean clickableUnboxed = false;

        // 0x15 is enabled, clickListener or the full bit; a null enabled unboxes to false, so the
        // row is then not clickable.
        if ((dirtyFlags & 0x15L) != 0) {
            clickableUnboxed = ViewDataBinding.safeUnbox(clickable);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // The adapter sets the listener and then the clickable state, so a change to either
            // input rebinds both; with enabled false the root keeps the listener but is set not
            // clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, clickListener, clickableUnboxed);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, text);
        }
        // Runs for favorite (0x8) or a full rebind (0x10); the Boolean goes to setGone as stored,
        // null included.
        if ((dirtyFlags & 0x18L) != 0) {
            // The last row of a section (the favorite flag) shows no divider.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.divider, lastInSection);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-rebind bit left by invalidateAll, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10 alone; since every mask in executeBindings
                // includes 0x10, the next pass rebinds all three views.
                mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; super was given zero local fields.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
