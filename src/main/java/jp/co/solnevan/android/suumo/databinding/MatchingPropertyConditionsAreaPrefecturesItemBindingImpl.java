/*
 * Binds one prefecture row from an AreaItemVariable and two listeners, tracking changes in four
 * dirty bits: 1 item, 2 click listener, 4 checked-change listener, 8 full invalidation. Each
 * setter stores its value, raises its bit under the lock and requests a rebind. executeBindings
 * then updates only the views whose inputs changed, and bit 8 forces all of them. The item drives
 * the check box state, the name text and the container's background colour.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity;

public class MatchingPropertyConditionsAreaPrefecturesItemBindingImpl extends MatchingPropertyConditionsAreaPrefecturesItemBinding {
    public long mDirtyFlags;

    public MatchingPropertyConditionsAreaPrefecturesItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox, LinearLayout container, TextView nameView) {
        super(bindingComponent, root, checkBox, container, nameView);
        setRootTag(root);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-invalidation bit and is part of masks 9, 12 and 10, so it forces every
            // view update on the next pass.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
    public final void setItem(MatchingPropertyConditionsAreaActivity.AreaItemVariable item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.mCheckedChangeListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Stays 0 unless the item bits are set, and it is only used under that same mask test.
        int backgroundColor = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MatchingPropertyConditionsAreaActivity.AreaItemVariable item = this.mItem;
        View.OnClickListener clickListener = this.mClickListener;
        CompoundButton.OnCheckedChangeListener checkedChangeListener = this.mCheckedChangeListener;
        String nameView = null;
        boolean checkBox = false;
        // Mask 9 is the item bit or full invalidation. For example, after setClickListener alone
        // the flags are 2: 2 & 9 and 2 & 12 are 0, so only the container's click listener (2 & 10
        // = 2) is updated.
        if ((dirtyFlags & 9) != 0) {
            if (item != null) {
                nameView = item.getName();
                checkBox = item.isChecked();
            }
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= checkBox ? 32 : 16;
            }
            // Checked rows get gl_green2 and others gl_white. With a null item, checkBox stays
            // false, so the row shows white.
            int colorResId = checkBox ? R.color.gl_green2 : R.color.gl_white;
            backgroundColor = ViewDataBinding.getColorFromResource(this.container, colorResId);
        }
        if ((dirtyFlags & 9) != 0) {
            // The checked state is written before the listener is replaced below, so a listener
            // attached in this same pass does not observe this write.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBox);
            this.container.setBackground(new ColorDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.nameView, nameView);
        }
        // Mask 12 is the checked-change listener bit or full invalidation.
        if ((dirtyFlags & 12) != 0) {
            this.checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        // Mask 10 is the click-listener bit or full invalidation. The whole container receives
        // clicks, not just the check box.
        if ((dirtyFlags & 10) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
