/*
 * Binds a station row to a fixed, inactive look. On a full invalidation the check box is
 * unchecked, disabled and stripped of its change listener; the label is emptied and drawn gray in
 * the normal face; and the container loses its click handler and its clickability. The views come
 * from the caller rather than from mapBindings, and mDirtyFlags starts at 0, so nothing is drawn
 * until invalidateAll sets 0x8.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class MatchingConditionStationItemBindingImpl extends MatchingConditionStationItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the separator's id to slot 3.
        sViewsWithIds.put(R.id.city_separator_view, 3);
    }

    public MatchingConditionStationItemBindingImpl(View root, View separatorView, CheckBox checkBox,
            LinearLayout containerLayout, TextView labelTextView, DataBindingComponent bindingComponent) {
        super(root, separatorView, checkBox, containerLayout, labelTextView, bindingComponent);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of each of the masks 0x9, 0xc and 0xb, so one call runs every block
                // of executeBindings.
                mDirtyFlags = 0x8L;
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
    // dirty flag
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock, so a request that arrives during a pass is
        // handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int checkBoxIsCheckedMboundView2AndroidColorGlBlackMboundView2AndroidColorGlGray5 = 0;
        Typeface checkBoxIsCheckedMboundView2AndroidTypefaceDefaultBoldAndroidTypefaceDefaultBold = null;

        if ((dirtyFlags & 0xbL) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                        dirtyFlags |= 0x50L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // The color is resolved against the label's context. The value is the same gray
                // whatever state the check box shows.
                checkBoxIsCheckedMboundView2AndroidColorGlBlackMboundView2AndroidColorGlGray5 = getColorFromResource(this.labelTextView, R.color.gl_gray5);
                checkBoxIsCheckedMboundView2AndroidTypefaceDefaultBoldAndroidTypefaceDefaultBold = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, false);
            this.checkBox.setEnabled(false);
            // Passing null empties the label; the adapter skips the call when the label is already
            // empty.
            TextViewBindingAdapter.setText(this.labelTextView, (java.lang.CharSequence)null);
            this.labelTextView.setTextColor(checkBoxIsCheckedMboundView2AndroidColorGlBlackMboundView2AndroidColorGlGray5);
            this.labelTextView.setTypeface(checkBoxIsCheckedMboundView2AndroidTypefaceDefaultBoldAndroidTypefaceDefaultBold);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Removing the change listener stops later setChecked calls on this box from reporting
            // to an earlier handler.
            this.checkBox.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener)null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Clickable false is applied after the null listener, so the container ignores taps.
            ViewBindingAdapter.setOnClick(this.containerLayout, null, false);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
