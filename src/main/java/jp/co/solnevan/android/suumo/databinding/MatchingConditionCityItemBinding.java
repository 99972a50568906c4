/*
 * Exposes the views of one city row (a checkbox, the row layout, a separator and the name text)
 * and holds the row's item and two listeners. The setters take the platform listener types while
 * the fields keep narrower types. The getters return those fields widened back, so
 * InquiryConfirmClickListener is a View.OnClickListener and CheckedChangeDispatcher is a
 * CompoundButton.OnCheckedChangeListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.CheckedChangeDispatcher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionCityItem;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class MatchingConditionCityItemBinding extends ViewDataBinding {
    public MatchingConditionCityItem mItem;
    public InquiryConfirmClickListener mClickListener;
    public CheckedChangeDispatcher mCheckListener;
    public final CheckBox myCheckbox;
    public final LinearLayout cityLayout;
    public final View cityLayoutSeparatorView;
    public final TextView nameText;

    /**
     * The parameter order differs from the field order: the separator comes before the checkbox,
     * so callers must pass the views in this order.
     */
    public MatchingConditionCityItemBinding(View _root, View cityLayoutSeparatorView, CheckBox myCheckbox,
        LinearLayout cityLayout, TextView nameText, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.myCheckbox = myCheckbox;
        this.cityLayout = cityLayout;
        this.cityLayoutSeparatorView = cityLayoutSeparatorView;
        this.nameText = nameText;
    }

    public abstract void setItem(MatchingConditionCityItem Item);

    public abstract void setCheckListener(CompoundButton.OnCheckedChangeListener CheckListener);

    public abstract void setClickListener(View.OnClickListener ClickListener);

    public MatchingConditionCityItem getItem() {
        return mItem;
    }

    public CompoundButton.OnCheckedChangeListener getCheckListener() {
        return mCheckListener;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
