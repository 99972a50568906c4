/*
 * Binds an icon drawable and a label string onto one TextView inside a LinearLayout. setIcon and
 * setLabel each store the value, set a dirty bit under the instance lock, notify property
 * listeners and request a rebind. executeBindings later takes and clears all bits in one step,
 * then updates only the parts whose own bit or the invalidate-all bit is set. The constructor maps
 * two views from the root, clears their tags, registers the binding on the root and calls
 * invalidateAll, so the first pass applies both values even while they are still null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UixOdanFreeGreenBorderButtonBindingImpl extends UixOdanFreeGreenBorderButtonBinding {

    /**
     * Bit 0x1 marks the icon, 0x2 the label and 0x4 a full invalidation; the constructor's call to
     * invalidateAll replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    public UixOdanFreeGreenBorderButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns two views found under root: index 0 is cast to the LinearLayout and
        // index 1 to the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private UixOdanFreeGreenBorderButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        // Tags are cleared before setRootTag, so if root is this same layout the binding stored on
        // it is not wiped afterwards.
        this.buttonLayout.setTag(null);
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
    public final void setLabel(String value) {
        this.mLabel = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(378);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Reading and clearing in one locked step, under the lock the setters also take, means a
        // bit set after this point stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = mIcon;
        String label = mLabel;
        // Example: after setLabel alone the flags are 0x2, so 0x2 & 0x6 = 2 updates the text while
        // 0x2 & 0x5 = 0 leaves the icon alone; after invalidateAll, 0x4 passes both masks.
        final long labelChanged = dirtyFlags & 0x6L;
        final long iconChanged = dirtyFlags & 0x5L;

        if (iconChanged != 0) {
            // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are
            // set to its intrinsic size first; a null icon skips this and clears the start slot.
            if (icon != null) icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            Drawable[] __drawables;
            // Slot 0 is the start drawable; the top, end and bottom drawables in slots 1 to 3 are
            // read back and passed on unchanged.
            __drawables = mboundView1.getCompoundDrawablesRelative();
            mboundView1.setCompoundDrawablesRelative(icon, __drawables[1], __drawables[2], __drawables[3]);
        }
        if (labelChanged != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, label);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
