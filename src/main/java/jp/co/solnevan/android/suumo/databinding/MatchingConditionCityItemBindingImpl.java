/*
 * Binds one city row from its MatchingConditionCityItem. The name, checked state and enabled state
 * drive the checkbox, text, text colour and typeface, and the enabled state also decides whether
 * the row layout is clickable. Setters for the item and the two listeners set their own dirty bits
 * and request a rebind. executeBindings reads and clears the bits and redoes only the parts that
 * depend on what changed. The constructor takes views already found and marks nothing dirty.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.CheckedChangeDispatcher;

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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionCityItem;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class MatchingConditionCityItemBindingImpl extends MatchingConditionCityItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.city_separator_view, 3);
    }
    // dirty flags: 0x1L item, 0x2L clickListener, 0x4L checkListener, 0x8L full rebind
    public long mDirtyFlags;

    public MatchingConditionCityItemBindingImpl(View root, View cityLayoutSeparatorView, CheckBox myCheckbox,
        LinearLayout cityLayout, TextView nameText, DataBindingComponent bindingComponent) {
        super(root, cityLayoutSeparatorView, myCheckbox, cityLayout, nameText, bindingComponent);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    @Override
    public final void setItem(MatchingConditionCityItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public final void setCheckListener(CompoundButton.OnCheckedChangeListener CheckListener) {
        // The cast requires a CheckedChangeDispatcher or null; any other listener type throws
        // ClassCastException.
        this.mCheckListener = (CheckedChangeDispatcher) CheckListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = (InquiryConfirmClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MatchingConditionCityItem item = mItem;
        InquiryConfirmClickListener clickListener = mClickListener;
        CheckedChangeDispatcher checkListener = mCheckListener;
        boolean itemIsChecked = false;
        boolean itemIsEnabled;
        int nameTextColor = 0;
        Typeface nameTypeface = null;
        String itemCityName = null;

        // 0xb covers the item, click listener and full-rebind bits. The enabled state is read from
        // the item whenever any of these is set, because the row's click wiring needs it even when
        // only the click listener changed. The name and checked state are read only for an item
        // change or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
                if ((dirtyFlags & 0x9L) != 0 && item != null) {
                    itemCityName = item.getCityName();
                    itemIsChecked = item.isChecked();
                }
                if (item != null) {
                    itemIsEnabled = item.isEnable();
                }
                else {
                    // A null item counts as disabled. A full rebind before setItem therefore shows
                    // an unchecked, disabled checkbox and null text in gray at normal weight, and
                    // leaves the row unclickable.
                    itemIsEnabled = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (itemIsEnabled) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    nameTextColor = ViewDataBinding.getColorFromResource(this.nameText, itemIsEnabled ? R.color.gl_black : R.color.gl_gray5);
                    // enabled cities are shown in bold
                    nameTypeface = Typeface.defaultFromStyle(itemIsEnabled ? Typeface.BOLD : Typeface.NORMAL);
                }
        }
        else {
            // This branch runs when none of the 0xb bits is set, such as flags 0x4 after only
            // setCheckListener. The value is unused then, because every update below that reads it
            // also tests a bit in 0xb.
            itemIsEnabled = false;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the checkbox only when the value
            // differs. During a full rebind the state is applied before the listener is attached
            // below, so a newly attached listener is not called for it, while a listener from an
            // earlier pass is called if the state changes.
            CompoundButtonBindingAdapter.setChecked(this.myCheckbox, itemIsChecked);
            this.myCheckbox.setEnabled(itemIsEnabled);
            TextViewBindingAdapter.setText(this.nameText, itemCityName);
            this.nameText.setTextColor(nameTextColor);
            this.nameText.setTypeface(nameTypeface);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.myCheckbox.setOnCheckedChangeListener(checkListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // ViewBindingAdapter.setClickListener also sets the layout's clickable flag to
            // itemIsEnabled. For example, flags 0x2 from setClickListener alone, on an item whose
            // isEnable() returns false, still attach the listener but leave the row unclickable.
            ViewBindingAdapter.setClickListener(this.cityLayout, clickListener, itemIsEnabled);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
