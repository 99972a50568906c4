/*
 * Declares the header row of the city list: a check box, the header data, a click listener and a
 * checked listener that the subclass binds to the check box and the row.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.a_2;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityHeader;
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.BindingActionListener;

public abstract class MatchingConditionCityHeaderBinding extends ViewDataBinding {
    /**
     * The checked listener is held as a_2, so the subclass setter casts whatever it receives to
     * that type.
     */
    public a_2 mChipCheckedListener;
    public MatchingConditionCityHeader mHeader;
    public BindingActionListener mClickListener;
    public final CheckBox checkBox;

    public MatchingConditionCityHeaderBinding(DataBindingComponent dataBindingComponent, View root, CheckBox checkBox) {
        super(dataBindingComponent, root, 0);
        this.checkBox = checkBox;
    }

    public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener listener);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setHeader(MatchingConditionCityHeader matchingConditionCityHeader);
}
