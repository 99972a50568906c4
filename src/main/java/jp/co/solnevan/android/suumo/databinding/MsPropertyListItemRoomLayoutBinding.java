package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.MultiClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

/**
 * Base for a room-layout card binding. The generated Impl fills item and handler through the
 * setters.
 */
public abstract class MsPropertyListItemRoomLayoutBinding extends ViewDataBinding {
    public MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem item;
    public MultiClickListener handler;
    public final CardView roomLayoutCard;
    public MsPropertyListItemRoomLayoutBinding(DataBindingComponent bindingComponent, View root, CardView roomLayoutCard) {
        super(bindingComponent, root, 0);
        this.roomLayoutCard = roomLayoutCard;
    }
    public abstract void setItem(MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem item);

    /**
     * This is declared with View.OnClickListener, but the Impl casts to MultiClickListener. Any
     * other listener type throws ClassCastException.
     */
    public abstract void setClickListener(View.OnClickListener multiClickListener);

}
