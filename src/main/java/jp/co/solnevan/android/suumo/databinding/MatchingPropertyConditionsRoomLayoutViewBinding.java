/*
 * Holds six check boxes, each paired with a LinearLayout, plus a
 * MatchingPropertyConditionsViewModel variable for the room-layout section. The constructor takes
 * the pairs interleaved in order 1 to 6, check box before layout, and stores each view once.
 * setViewModel is left to the implementation, and getViewModel returns whatever was last stored in
 * mViewModel.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel;

public abstract class MatchingPropertyConditionsRoomLayoutViewBinding extends ViewDataBinding {
    public final CheckBox roomCheckBox1;
    public final CheckBox roomCheckBox2;
    public final CheckBox roomCheckBox3;
    public final CheckBox roomCheckBox4;
    public final CheckBox roomCheckBox5;
    public final CheckBox roomCheckBox6;
    public final LinearLayout roomLayout1;
    public final LinearLayout roomLayout2;
    public final LinearLayout roomLayout3;
    public final LinearLayout roomLayout4;
    public final LinearLayout roomLayout5;
    public final LinearLayout roomLayout6;
    /**
     * Null until setViewModel is called; the getter returns it without any check.
     */
    public MatchingPropertyConditionsViewModel mViewModel;

    public abstract void setViewModel(MatchingPropertyConditionsViewModel matchingPropertyConditionsViewModel);

    /**
     * Positional order matters. Swapping a CheckBox and a LinearLayout argument is a type error,
     * but swapping two whole pairs would silently misnumber them.
     */
    public MatchingPropertyConditionsRoomLayoutViewBinding(DataBindingComponent _bindingComponent, View _root, CheckBox roomCheckBox1, LinearLayout roomLayout1, CheckBox roomCheckBox2, LinearLayout roomLayout2, CheckBox roomCheckBox3, LinearLayout roomLayout3, CheckBox roomCheckBox4, LinearLayout roomLayout4, CheckBox roomCheckBox5, LinearLayout roomLayout5, CheckBox roomCheckBox6, LinearLayout roomLayout6) {
        super(_bindingComponent, _root, 0);
        this.roomCheckBox1 = roomCheckBox1;
        this.roomLayout1 = roomLayout1;
        this.roomCheckBox2 = roomCheckBox2;
        this.roomLayout2 = roomLayout2;
        this.roomCheckBox3 = roomCheckBox3;
        this.roomLayout3 = roomLayout3;
        this.roomCheckBox4 = roomCheckBox4;
        this.roomLayout4 = roomLayout4;
        this.roomCheckBox5 = roomCheckBox5;
        this.roomLayout5 = roomLayout5;
        this.roomCheckBox6 = roomCheckBox6;
        this.roomLayout6 = roomLayout6;
    }

    public MatchingPropertyConditionsViewModel getViewModel() {
        return mViewModel;
    }
}
