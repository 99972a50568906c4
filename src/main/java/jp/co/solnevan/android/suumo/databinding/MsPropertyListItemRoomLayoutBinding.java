/*
 * Declares the binding for one room-layout card: it exposes the card view and holds the
 * room-layout item and the click handler, while a subclass supplies the setters that store them
 * and schedule the rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public abstract class MsPropertyListItemRoomLayoutBinding extends ViewDataBinding {
    protected MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem item;
    public View.OnClickListener handler;
    public final CardView roomLayoutCard;
    /**
     * Passes zero observable fields to the base binding, so no variable of this layout is watched
     * for its own changes.
     */
    public MsPropertyListItemRoomLayoutBinding(DataBindingComponent bindingComponent, View root, CardView roomLayoutCard) {
        super(bindingComponent, root, 0);
        this.roomLayoutCard = roomLayoutCard;
    }
    public abstract void setItem(MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem item);

    public abstract void setClickListener(View.OnClickListener multiClickListener);

    public View.OnClickListener getClickListener() {
        return handler;
    }

    public MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem getItem() {
        return item;
    }
}
