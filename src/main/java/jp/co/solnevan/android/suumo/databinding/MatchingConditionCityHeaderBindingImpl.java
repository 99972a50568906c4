/*
 * Binds a MatchingConditionCityHeader and two listeners to a header row made of three mapped
 * views: the root ConstraintLayout, a check box and a text view. Typed setters store a value, set
 * a dirty bit and request a rebind, and executeBindings takes and clears the bits and updates only
 * the affected views. The header's enabled flag sets the check box's enabled state, the text
 * view's color and weight, and the root's clickability. The text view's text is not bound here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.chip.a_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityHeader;
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.BindingActionListener;

public class MatchingConditionCityHeaderBindingImpl extends MatchingConditionCityHeaderBinding {
    // Dirty flag bits: 1 header, 2 click listener, 4 checked listener, 8 invalidate all.
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final TextView mboundView2;

    public MatchingConditionCityHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects three views from the root, and the private constructor reads them
        // at indices 0, 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private MatchingConditionCityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[1]);
        // Each bound view's tag is reset to null before setRootTag tags the root.
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the field's initial -1 (all bits set) with 8 and schedules a first full bind.
        // With nothing set, that pass leaves the box unchecked and disabled, the text gray5 with
        // normal style, and the root unclickable.
        invalidateAll();
    }

    @Override
    public final void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        // Only an a_2 or null is accepted; any other listener makes the cast throw
        // ClassCastException.
        this.mChipCheckedListener = (a_2) checkedListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = (BindingActionListener) clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }

    @Override
    public final void setHeader(MatchingConditionCityHeader header) {
        this.mHeader = header;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(372);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int colorFromResource;
        boolean cb;
        Typeface typeface;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchingConditionCityHeader matchingConditionCityHeader = this.mHeader;
        BindingActionListener bindingActionListener = this.mClickListener;
        a_2 checkedListener = this.mChipCheckedListener;
        boolean enabled = false;
        // Example: setHeader with a header where checked is true and enabled is false gives flags
        // 1. The box shows checked but disabled, the text is gray5 with style 0, and the root
        // loses clickability.
        if ((dirtyFlags & 11) != 0) {
            cb = ((dirtyFlags & 9) == 0 || matchingConditionCityHeader == null) ? false : matchingConditionCityHeader.checked;
            enabled = matchingConditionCityHeader != null ? matchingConditionCityHeader.enabled : false;
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= enabled ? 160 : 80;
            }
            if ((dirtyFlags & 9) != 0) {
                int colorRes = R.color.gl_black;
                TextView textView = this.mboundView2;
                // Enabled maps to gl_black and bold style 1, while disabled or a null header maps
                // to gl_gray5 and style 0. The value j returns for that resource becomes the text
                // color.
                if (!enabled) {
                    colorRes = R.color.gl_gray5;
                }
                colorFromResource = ViewDataBinding.j(colorRes, textView);
                typeface = Typeface.defaultFromStyle(enabled ? 1 : 0);
            } else {
                colorFromResource = 0;
                typeface = null;
            }
        } else {
            colorFromResource = 0;
            cb = false;
            typeface = null;
        }
        if ((dirtyFlags & 9) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, cb);
            this.checkBox.setEnabled(enabled);
            this.mboundView2.setTextColor(colorFromResource);
            this.mboundView2.setTypeface(typeface);
        }
        if ((dirtyFlags & 12) != 0) {
            // When both blocks run, the listener is attached after setChecked, so it does not see
            // the value applied in the same pass.
            this.checkBox.setOnCheckedChangeListener(checkedListener);
        }
        if ((dirtyFlags & 11) != 0) {
            // The listener is rebound with enabled even when only the listener changed, so a
            // disabled header stays unclickable.
            ViewBindingAdapter.setClickListener(this.mboundView0, bindingActionListener, enabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in masks 11, 9 and 12, so the next pass rewrites every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
