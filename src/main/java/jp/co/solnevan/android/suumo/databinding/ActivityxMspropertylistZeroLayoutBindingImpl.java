/*
 * Applies the six values of ActivityxMspropertylistZeroLayoutBinding to a FrameLayout container,
 * two TextViews and a Button. Each setter stores its value, sets its own bit in dirtyFlags under
 * the object lock, reports a property change and requests a rebind. executeBindings then takes and
 * clears the bits and writes only to views whose bit, or the full-invalidate bit 0x40, was set.
 * Visibility and click handling go through the SuumoBindingAdapterImpl of the
 * DataBindingComponent, so a component must be supplied when the binding is built.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityxMspropertylistZeroLayoutBindingImpl extends ActivityxMspropertylistZeroLayoutBinding  {

    // views
    public final FrameLayout containerLayout;
    public final Button actionButton;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;

    // state
    public long dirtyFlags = -1L;

    public ActivityxMspropertylistZeroLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four binding slots with no include or id tables, so mapBindings finds every view by its
        // binding tag; the array order decides which view each field receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivityxMspropertylistZeroLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fails at construction when no component is given, instead of later when executeBindings
        // calls getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.containerLayout = (FrameLayout) bindings[0];
            // Clears the binding tag once the view has been found, so the view no longer carries
            // it.
            this.containerLayout.setTag(null);
        this.primaryTextView = (TextView) bindings[1];
            this.primaryTextView.setTag(null);
        this.secondaryTextView = (TextView) bindings[2];
            this.secondaryTextView.setTag(null);
        this.actionButton = (Button) bindings[3];
            this.actionButton.setTag(null);

        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Replaces the -1 start value with the full-invalidate bit and schedules the first rebind,
        // so all six values reach the views even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding registers no observable fields, so there is no field change to
        // react to.
        return false;
    }


    @Override
    public final void setButtonText(String value) {
        this.buttonText = value;

        // Uses the same lock that executeBindings holds while reading and clearing the flags, so a
        // change made during a bind stays pending for the next pass.
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        // Schedules executeBindings instead of touching the view now, so several setter calls in a
        // row lead to one bind.
        requestRebind();
    }

    @Override
    public final void setButtonClickListener(android.view.View.OnClickListener value) {
        this.buttonClickListener = value;

        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void setVisible(Boolean value) {
        this.visible = value;

        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void setButtonDrawable(android.graphics.drawable.Drawable value) {
        this.buttonDrawable = value;

        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setSecondaryText(String value) {
        this.secondaryText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(298);
        requestRebind();
    }

    @Override
    public final void setPrimaryText(String value) {
        this.primaryText = value;

        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(299);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        Drawable currentButtonDrawable;
        String currentPrimaryText;
        View.OnClickListener currentButtonClickListener;
        String currentButtonText;
        String currentSecondaryText;

        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the bits in one locked step means each pending bit is handled by
            // exactly one pass.
            this.dirtyFlags = 0x0L;
        }
        final Boolean booleanVisible = this.visible;
        currentPrimaryText = this.primaryText;
        currentButtonDrawable = this.buttonDrawable;
        currentButtonClickListener = this.buttonClickListener;
        currentButtonText = this.buttonText;
        currentSecondaryText = this.secondaryText;


        // Each mask pairs one value's bit with 0x40. With dirtyFlags 0x40 after invalidateAll,
        // every mask is nonzero and all views are bound; after setButtonText alone, dirtyFlags is
        // 0x10, so only the 0x50 mask matches and only the button text is written.
        final long flagButtonDrawable = dirtyFlags & 0x44L;
        final long flagButtonClickListener = dirtyFlags & 0x48L;
        final long flagButtonText = dirtyFlags & 0x50L;
        final long flagSecondaryText= dirtyFlags & 0x60L;
        final long flagPrimaryText = dirtyFlags & 0x42L;
        if ((dirtyFlags & 0x41L) != 0) {
            // The Boolean goes to the adapter unchanged, null included, and applies to the whole
            // container.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.containerLayout, booleanVisible);
        }


        if (flagPrimaryText != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, currentPrimaryText);
        }
        if (flagSecondaryText != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, currentSecondaryText);
        }
        if (flagButtonClickListener != 0) {
            // The listener is routed through the adapter's safeClick rather than set with
            // setOnClickListener.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionButton, currentButtonClickListener);
        }

        if (flagButtonDrawable != 0) {
            // put the drawable in the left slot and keep the other compound drawables
            final Drawable leftDrawable = currentButtonDrawable;
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its intrinsic size first; a null drawable skips this and empties the left
                // slot.
                if ( leftDrawable != null ) { leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight()); }
                    Drawable [] compoundDrawables = this.actionButton.getCompoundDrawables();
                    // Indexes 1 to 3 are the current top, right and bottom drawables, so only the
                    // left one changes.
                    this.actionButton.setCompoundDrawables(leftDrawable,compoundDrawables[1],compoundDrawables[2],compoundDrawables[3]);
        }
        if (flagButtonText != 0) {
            TextViewBindingAdapter.setText(this.actionButton, currentButtonText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 start value and bits set since the last
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x40 alone already matches every mask in
            // executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
