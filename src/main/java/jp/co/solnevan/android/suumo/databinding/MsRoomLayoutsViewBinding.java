/*
 * Declares the views of a room-layout card and two click listeners, which the implementation
 * attaches to the card root and the image frame. The setters are abstract so the implementation
 * can flag which listener changed and schedule a rebind. The getters read the backing fields
 * directly, so a new value is visible through them before the rebind applies it to a view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.RoomLayoutClickListener;

public abstract class MsRoomLayoutsViewBinding extends ViewDataBinding {
    public MsRoomLayoutsViewBinding(DataBindingComponent _bindingComponent, View _root
        , Flow flow, AspectImageView imageView, TextView roomLayoutTextView, FrameLayout frameLayout
        , ConstraintLayout pictContainerLayout, TextView typeTextView, TextView occupiedAreaTextView
        , TextView priceTextView) {
        // The 0 means no observable local fields; the listeners are plain variables set through
        // the setters.
        super(_bindingComponent, _root, 0);
        this.flow = flow;
        this.imageView = imageView;
        this.roomLayoutTextView = roomLayoutTextView;
        this.imageLayout = frameLayout;
        this.pictContainerLayout = pictContainerLayout;
        this.typeTextView = typeTextView;
        this.occupiedAreaTextView = occupiedAreaTextView;
        this.priceTextView = priceTextView;
    }

    /**
     * Implementations store the listener and request a rebind, and the card only receives it when
     * bindings execute.
     */
    public abstract void setCardClickListener(View.OnClickListener callback0);

    public abstract void setFrameClickListener(View.OnClickListener callback);

    /**
     * Read by executeBindings. Set it through setCardClickListener, so that the change is flagged
     * and reaches the view.
     */
    public View.OnClickListener mCardClickListener;
    public View.OnClickListener mFrameClickListener;
    public final Flow flow;
    public final TextView occupiedAreaTextView;
    public final ConstraintLayout pictContainerLayout;
    public final TextView priceTextView;
    public final TextView roomLayoutTextView;
    public final TextView typeTextView;
    public final AspectImageView imageView;
    public final FrameLayout imageLayout;

    public View.OnClickListener getCardClickListener() {
        return mCardClickListener;
    }

    public View.OnClickListener getFrameClickListener() {
        return mFrameClickListener;
    }
}
