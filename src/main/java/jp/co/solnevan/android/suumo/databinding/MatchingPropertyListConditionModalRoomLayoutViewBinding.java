/*
 * Declares the typed view fields for the room-count condition modal: six ImageView and
 * LinearLayout pairs plus one shared click listener. The concrete subclass supplies the views from
 * its mapped bindings array. setClickListener is left abstract so the subclass can mark its own
 * dirty bit and schedule a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingPropertyListConditionModalRoomLayoutViewBinding extends ViewDataBinding {
    public final ImageView fiveRoomCheckBox;
    public final LinearLayout fiveRoomLayout;
    public final ImageView fourRoomCheckBox;
    public final LinearLayout fourRoomLayout;
    public final ImageView oneRoomCheckBox;
    public final LinearLayout oneRoomLayout;
    public final ImageView oneRoomRoomCheckBox;
    public final LinearLayout oneRoomRoomLayout;
    public final ImageView threeRoomCheckBox;
    public final LinearLayout threeRoomLayout;
    public final ImageView twoRoomCheckBox;
    public final LinearLayout twoRoomLayout;
    /**
     * Read by the subclass's executeBindings; assigning this field directly marks nothing dirty,
     * so the change is not applied until setClickListener or invalidateAll runs.
     */
    public View.OnClickListener mRoomClickListener;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public MatchingPropertyListConditionModalRoomLayoutViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView fiveRoomCheckBox, LinearLayout fiveRoomLayout, ImageView fourRoomCheckBox, LinearLayout fourRoomLayout, ImageView oneRoomCheckBox, LinearLayout oneRoomLayout, ImageView oneRoomRoomCheckBox, LinearLayout oneRoomRoomLayout, ImageView threeRoomCheckBox, LinearLayout threeRoomLayout, ImageView twoRoomCheckBox, LinearLayout twoRoomLayout) {
        // The 0 tells ViewDataBinding there are no observable local fields, which is why the
        // subclass's onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.fiveRoomCheckBox = fiveRoomCheckBox;
        this.fiveRoomLayout = fiveRoomLayout;
        this.fourRoomCheckBox = fourRoomCheckBox;
        this.fourRoomLayout = fourRoomLayout;
        this.oneRoomCheckBox = oneRoomCheckBox;
        this.oneRoomLayout = oneRoomLayout;
        this.oneRoomRoomCheckBox = oneRoomRoomCheckBox;
        this.oneRoomRoomLayout = oneRoomRoomLayout;
        this.threeRoomCheckBox = threeRoomCheckBox;
        this.threeRoomLayout = threeRoomLayout;
        this.twoRoomCheckBox = twoRoomCheckBox;
        this.twoRoomLayout = twoRoomLayout;
    }
}
