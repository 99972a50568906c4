/*
 * Turns a MatchingConditionCityItem and two listeners into the state of a city row. Each typed
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. The item's enabled flag drives the check box, the title's color and weight, and whether
 * the row layout is clickable, so rebinding the click listener also reads the current item.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import listener.CheckedChangeListener;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityItem;
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.BindingActionListener;

public class MatchingConditionCityBItemBindingImpl extends MatchingConditionCityBItemBinding {
    public static final SparseIntArray sViewsWithIds;
    // Dirty flag bits: 1 item, 2 click listener, 4 checked listener, 8 invalidate all.
    public long mDirtyFlags;

    public MatchingConditionCityBItemBindingImpl(View root, View separatorView, CheckBox checkBox, LinearLayout layout, TextView titleView, DataBindingComponent bindingComponent) {
        super(root, separatorView, checkBox, layout, titleView, bindingComponent);
        setRootTag(root);
    }

    @Override
    public final void setItem(MatchingConditionCityItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    @Override
    public final void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        // A listener that is not a CheckedChangeListener makes this cast throw ClassCastException;
        // null passes through.
        this.checkedListener = (CheckedChangeListener) checkedListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The same cast rule applies here: only a BindingActionListener or null is accepted.
        this.clickListener = (BindingActionListener) clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean enabled;
        Typeface typeface;
        int colorFromResource;
        boolean cb;
        String title;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter called while views are
            // being updated sets fresh bits for the next pass and none are lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchingConditionCityItem item = this.item;
        BindingActionListener clickListener = this.clickListener;
        CheckedChangeListener checkedListener = this.checkedListener;
        int colorFromResource2 = 0;
        // Mask 11 covers item, click listener and invalidate-all. For example, after only
        // setClickListener the flags are 2, so title and cb fall back to null and false and no
        // text changes, but enabled is still read from the item for the click block below.
        if ((dirtyFlags & 11) != 0) {
            title = ((dirtyFlags & 9) == 0 || item == null) ? null : item.title;
            cb = ((dirtyFlags & 9) == 0 || item == null) ? false : item.checked;
            boolean enabled2 = item != null ? item.enabled : false;
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= enabled2 ? 160 : 80;
            }
            if ((dirtyFlags & 9) != 0) {
                int colorRes = R.color.gl_black;
                TextView textView = this.titleView;
                // An enabled row uses gl_black with bold style 1, while a disabled row or a null
                // item uses gl_gray5 with normal style 0.
                if (!enabled2) {
                    colorRes = R.color.gl_gray5;
                }
                // The value j returns for the chosen resource becomes the title's text color
                // further down.
                colorFromResource2 = ViewDataBinding.j(colorRes, textView);
                typeface = Typeface.defaultFromStyle(enabled2 ? 1 : 0);
            } else {
                typeface = null;
            }
            enabled = enabled2;
            colorFromResource = colorFromResource2;
        } else {
            title = null;
            cb = false;
            colorFromResource = 0;
            enabled = false;
            typeface = null;
        }
        // Mask 9 means only a new item or invalidate-all rewrites the checked state, enabled
        // state, text, color and typeface.
        if ((dirtyFlags & 9) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, cb);
            this.checkBox.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(colorFromResource);
            this.titleView.setTypeface(typeface);
        }
        if ((dirtyFlags & 12) != 0) {
            // On invalidate-all the checked state is applied before this listener is attached, so
            // that setChecked reaches only the listener already on the box.
            this.checkBox.setOnCheckedChangeListener(checkedListener);
        }
        if ((dirtyFlags & 11) != 0) {
            // enabled is passed as the clickable argument, so a disabled item leaves the row
            // unclickable.
            ViewBindingAdapter.setClickListener(this.layout, clickListener, enabled);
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
            // The flags are assigned rather than ORed, because bit 8 alone falls inside masks 11,
            // 9 and 12 and so rewrites every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.city_separator_view, 3);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
