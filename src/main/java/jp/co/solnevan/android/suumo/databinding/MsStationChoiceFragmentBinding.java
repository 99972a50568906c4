/*
 * Declares the binding base for a station choice screen: an ExpandableListView, a footer
 * LinearLayout holding an MsButtonView, and an over row made of a LinearLayout, a TextView and a
 * SwitchCompat. Each view is stored once in a final field for callers to use directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public abstract class MsStationChoiceFragmentBinding extends ViewDataBinding {

    public final MsButtonView footerButton;
    public final LinearLayout footerLayout;
    public final ExpandableListView listView;
    public final LinearLayout overLayout;
    public final SwitchCompat overSwitch;
    public final TextView overTextView;

    public MsStationChoiceFragmentBinding(DataBindingComponent bindingComponent, View root, MsButtonView footerButton, LinearLayout footerLayout, ExpandableListView listView, LinearLayout overLayout, SwitchCompat overSwitch, TextView overTextView) {
        // Passes 0 as the count of observed local fields, because this layout binds no observable
        // values.
        super(bindingComponent, root, 0);
        this.footerButton = footerButton;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.overLayout = overLayout;
        this.overSwitch = overSwitch;
        this.overTextView = overTextView;
    }
}
