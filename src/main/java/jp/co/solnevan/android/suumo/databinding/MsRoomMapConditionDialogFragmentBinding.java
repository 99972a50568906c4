/*
 * Keeps the dialog's controls as final fields, assigned once by the constructor in parameter
 * order, so other code reads and sets their checked and selected states on the views themselves.
 * Beside them is one variable, a cancel listener in a public field. Its setter is abstract and
 * left to a subclass, and no getter is declared.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.RoomMapConditionClickListener;

/**
 * Binding of the room map condition dialog: the occupied-area check boxes (areaCheckBox1-8), the
 * room-layout check boxes (layoutCheckBox1-6), the type spinner, the buttons and the cancel
 * listener.
 */
public abstract class MsRoomMapConditionDialogFragmentBinding extends ViewDataBinding {
    public final ButtonsView buttonsView;
    /**
     * The numbered boxes carry no value of their own here; code that maps a box to an area or
     * layout choice has to keep to these eight and six indices.
     */
    public final CheckBox areaCheckBox1;
    public final CheckBox areaCheckBox2;
    public final CheckBox areaCheckBox3;
    public final CheckBox areaCheckBox4;
    public final CheckBox areaCheckBox5;
    public final CheckBox areaCheckBox6;
    public final CheckBox areaCheckBox7;
    public final CheckBox areaCheckBox8;
    public final CheckBox layoutCheckBox1;
    public final CheckBox layoutCheckBox2;
    public final CheckBox layoutCheckBox3;
    public final CheckBox layoutCheckBox4;
    public final CheckBox layoutCheckBox5;
    public final CheckBox layoutCheckBox6;
    public final Spinner typeSpinner;
    /**
     * Public and null until assigned; with no getter, readers use the field.
     */
    public RoomMapConditionClickListener mCancelClickListener;

    protected MsRoomMapConditionDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            ButtonsView buttonsView,
            CheckBox areaCheckBox1,
            CheckBox areaCheckBox2,
            CheckBox areaCheckBox3,
            CheckBox areaCheckBox4,
            CheckBox areaCheckBox5,
            CheckBox areaCheckBox6,
            CheckBox areaCheckBox7,
            CheckBox areaCheckBox8,
            CheckBox layoutCheckBox1,
            CheckBox layoutCheckBox2,
            CheckBox layoutCheckBox3,
            CheckBox layoutCheckBox4,
            CheckBox layoutCheckBox5,
            CheckBox layoutCheckBox6,
            Spinner typeSpinner) {
        // The 0 registers no observable fields; the listener is a plain value that is not watched
        // for change.
        super(_bindingComponent, _root, 0);
        this.buttonsView = buttonsView;
        this.areaCheckBox1 = areaCheckBox1;
        this.areaCheckBox2 = areaCheckBox2;
        this.areaCheckBox3 = areaCheckBox3;
        this.areaCheckBox4 = areaCheckBox4;
        this.areaCheckBox5 = areaCheckBox5;
        this.areaCheckBox6 = areaCheckBox6;
        this.areaCheckBox7 = areaCheckBox7;
        this.areaCheckBox8 = areaCheckBox8;
        this.layoutCheckBox1 = layoutCheckBox1;
        this.layoutCheckBox2 = layoutCheckBox2;
        this.layoutCheckBox3 = layoutCheckBox3;
        this.layoutCheckBox4 = layoutCheckBox4;
        this.layoutCheckBox5 = layoutCheckBox5;
        this.layoutCheckBox6 = layoutCheckBox6;
        this.typeSpinner = typeSpinner;
    }

    /**
     * Abstract: a subclass decides how the given listener is stored and bound.
     */
    public abstract void setCancelClickListener(View.OnClickListener listener);
}
