/*
 * Holds the three views of one room-layout row as public final fields: the LinearLayout container,
 * the rooms view and the sale-period text. Each is stored from the constructor, and no observed
 * local fields are registered.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.view.MsRoomsView;

public abstract class MsRoomLayoutRoomBinding extends ViewDataBinding {
    public MsRoomLayoutRoomBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, MsRoomsView msRoomsView, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.roomsLayout = linearLayout;
        this.roomsView = msRoomsView;
        this.salePeriodTextView = textView;
    }

    public final LinearLayout roomsLayout;
    public final MsRoomsView roomsView;
    public final TextView salePeriodTextView;
}
