/*
 * Holds the room-layout section's views and one variable, a RoomLayoutPremiumClickListener. The
 * subclass implements setFragment, which stores the listener in mFragment and schedules a rebind
 * that attaches it to the title view. getFragment reads the same field back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.RoomLayoutPremiumClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;

public abstract class MsPropertyDetailRoomLayoutRoomLayoutSectionBinding extends ViewDataBinding {

    public final TextView headTextView;

    public final LinearLayout sectionLayout;

    public final MsRoomLayoutsView roomLayoutsView;

    public final TextView titleTextView;

    /**
     * Public and mutable so the subclass can read it while binding. Assigning it directly raises
     * no dirty bit, so the view is not rebound; changes should go through setFragment.
     */
    public RoomLayoutPremiumClickListener mFragment;

    public MsPropertyDetailRoomLayoutRoomLayoutSectionBinding(DataBindingComponent _bindingComponent, View _root,
        TextView headTextView, TextView titleTextView, LinearLayout sectionLayout, MsRoomLayoutsView roomLayoutsView) {
        super(_bindingComponent, _root, 0);
        this.headTextView = headTextView;
        this.titleTextView = titleTextView;
        this.sectionLayout = sectionLayout;
        this.roomLayoutsView = roomLayoutsView;
    }

    public abstract void setFragment(RoomLayoutPremiumClickListener Fragment);

    public RoomLayoutPremiumClickListener getFragment() {
        return mFragment;
    }
}
