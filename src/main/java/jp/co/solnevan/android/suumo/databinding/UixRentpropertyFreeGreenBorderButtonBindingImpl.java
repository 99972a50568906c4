/*
 * Binds a text string and an icon drawable onto one TextView inside the container LinearLayout.
 * setText and setIcon store the value, set a dirty bit under the instance lock, notify listeners
 * and request a rebind; executeBindings takes and clears the bits together and updates the text,
 * then the icon, only where a matching bit is set. The constructor maps two views, clears their
 * tags, registers the binding on the root and calls invalidateAll, so the first pass applies both
 * values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UixRentpropertyFreeGreenBorderButtonBindingImpl extends UixRentpropertyFreeGreenBorderButtonBinding {

    /**
     * Bit 0x1 marks the icon, 0x2 the text and 0x4 a full invalidation; the constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    public UixRentpropertyFreeGreenBorderButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns two views found under root: index 0 becomes the container and index
        // 1 the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private UixRentpropertyFreeGreenBorderButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        // Tags are cleared before setRootTag, so if root is the container itself the binding
        // stored on it survives.
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setIcon(Drawable value) {
        this.mIcon = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final void setText(String value) {
        this.mText = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(378);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps any bit a setter sets
            // afterwards for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = mIcon;
        String text = mText;
        // Example: after setIcon alone the flags are 0x1, so 0x1 & 0x6 = 0 skips the text and 0x1
        // & 0x5 = 1 updates the icon; 0x4 from invalidateAll passes both masks.
        final long textChanged = dirtyFlags & 0x6L;
        final long iconChanged = dirtyFlags & 0x5L;

        if (textChanged != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        if (iconChanged != 0) {
            // The drawable needs bounds before setCompoundDrawablesRelative can draw it, so they
            // are set to its intrinsic size; a null icon clears the start slot.
            if (icon != null) icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            Drawable[] __drawables;
            // Only the start slot, index 0, is replaced; the top, end and bottom drawables are
            // kept.
            __drawables = mboundView1.getCompoundDrawablesRelative();
            mboundView1.setCompoundDrawablesRelative(icon, __drawables[1], __drawables[2], __drawables[3]);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
