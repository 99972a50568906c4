/*
 * Declares the map section of the room-layout screen: a border view, a map frame, a map title and
 * two RoomLayoutClickListener variables. setClickListener feeds mMapClickListener and
 * setMapFragment feeds mMapFragment. The subclass implements both setters and binds the first
 * listener to the frame and the second to the title.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.RoomLayoutClickListener;

public abstract class MsPropertyDetailRoomLayoutRoomMapSectionBinding extends ViewDataBinding {

    public final View borderView;

    public final FrameLayout mapLayout;

    public final TextView mapTitleView;

    /**
     * Typed as RoomLayoutClickListener, although its setter accepts any View.OnClickListener and
     * casts it.
     */
    public RoomLayoutClickListener mMapClickListener;
    public RoomLayoutClickListener mMapFragment;

    public MsPropertyDetailRoomLayoutRoomMapSectionBinding(DataBindingComponent _bindingComponent, View _root,
        View borderView, FrameLayout mapLayout, TextView mapTitleView) {
        super(_bindingComponent, _root, 0);
        this.borderView = borderView;
        this.mapLayout = mapLayout;
        this.mapTitleView = mapTitleView;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);

    public abstract void setMapFragment(RoomLayoutClickListener MapFragment);

    public RoomLayoutClickListener getMapFragment() {
        return mMapFragment;
    }
}
