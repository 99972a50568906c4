/*
 * Binds the station-and-city footer layout to a fixed state. The constructor finds three views
 * through mapBindings, clears their binding tags and calls invalidateAll, which sets a dirty bit
 * and schedules executeBindings. Each pass takes a snapshot of mDirtyFlags, clears it under the
 * lock, and then runs the blocks whose mask matches. Those blocks uncheck and disable the check
 * box and remove its change listener, draw the label gray in the normal face, and give the root no
 * click handler while making it unclickable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class MatchingConditionStationAndCityFooterBindingImpl extends MatchingConditionStationAndCityFooterBinding {

    // views
    public final ConstraintLayout mboundView0;
    public final TextView mboundView2;

    public MatchingConditionStationAndCityFooterBindingImpl(View root, DataBindingComponent bindingComponent) {
        // There are three slots: the root ConstraintLayout at 0, the check box at 1 and the label
        // at 2. With a null id map, every slot is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private MatchingConditionStationAndCityFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[1]
            );
        // Clears the binding tag that mapBindings used to locate the view.
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a rebind request made during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView2TextColor = 0;
        Typeface mboundView2Typeface = null;

        // After invalidateAll the flags are 0x8, which matches 0x9, 0xc and 0xb, so all three view
        // blocks below run in one pass.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= 0x50L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // Resolves the color resource against the label's context before it is applied
                // below.
                mboundView2TextColor = getColorFromResource(this.mboundView2, R.color.gl_gray5);
                mboundView2Typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The adapter calls setChecked only when the state differs, so a box that is already
            // unchecked fires no change callback.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, false);
            this.checkBox.setEnabled(false);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView2.setTypeface(mboundView2Typeface);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.checkBox.setOnCheckedChangeListener(null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passing clickable false makes the root unclickable as well as removing its click
            // handler.
            ViewBindingAdapter.setOnClick(this.mboundView0, null, false);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings checks, so a full invalidation
                // redraws each bound view.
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
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
