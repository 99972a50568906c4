/*
 * Sends the click listener to locationButton and the location text to locationTextView. Each has
 * its own dirty bit, 0x1 for the listener and 0x2 for the text, and 0x4 is the full-refresh bit.
 * The setters raise a bit and schedule a pass, and executeBindings applies only the groups whose
 * bits are set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class KrPropertyDetailInfoTableLocationRowBodyBindingImpl extends KrPropertyDetailInfoTableLocationRowBodyBinding  {

    public KrPropertyDetailInfoTableLocationRowBodyBindingImpl(DataBindingComponent bindingComponent, View root, Button button, TextView view1) {
        super(bindingComponent, root, button, view1);
        // The constructor does not call invalidateAll, so mDirtyFlags starts at 0 and no view is
        // written until a setter or invalidateAll runs.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside both masks 0x5 and 0x6, so a full refresh writes the listener
                // and the text.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        requestRebind();
    }
    @Override
    public final void setLocationText(java.lang.String LocationText) {
        this.mLocationText = LocationText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(378);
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
            // Copying and clearing in one locked step keeps a setter call made during the pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        java.lang.String locationText = mLocationText;

        // For example, setClickListener alone leaves 0x1: 0x1 & 0x5 = 1 updates the button, while
        // 0x1 & 0x6 = 0 leaves the text alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.locationButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null location text is shown as empty, and an unchanged text is not written again.
            TextViewBindingAdapter.setText(this.locationTextView, locationText);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): locationText
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
