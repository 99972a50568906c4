/*
 * Binds one title string to a single TextView. setTitle stores mTitle and sets bit 0x1, and
 * invalidateAll sets the full-rebind bit 0x2. executeBindings takes and clears the bits and writes
 * the text when either one is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RentPersonalizePropertyListTitleBindingImpl extends RentPersonalizePropertyListTitleBinding {

    public final TextView titleText;
    public long dirtyFlags = -1L;
    public RentPersonalizePropertyListTitleBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Zero local fields means no observables are tracked and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root layout and index 1 is the title text.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Mask 0x3 covers both setTitle and invalidateAll; a null title clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 flags so the first pass binds the title.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
