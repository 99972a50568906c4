/*
 * Abstract binding for one my-list property row: its five views are final fields set once in the
 * constructor, and the current item plus two click listeners are stored by subclasses through the
 * abstract setters and read back through the getters. Both listener setters accept a plain
 * View.OnClickListener, while the fields hold the narrower MsPersonalizeMylistClickListener type.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeMylistClickListener;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView;

public abstract class MsPersonalizeMylistViewPropertyListItemBinding extends ViewDataBinding {
    public MsPersonalizeMylistView.PropertyItemVariable mItem;
    public MsPersonalizeMylistClickListener mMylistClickListener;
    /**
     * In the implementation shown, this listener goes to actionLayout, and mMylistClickListener
     * goes to the card.
     */
    public MsPersonalizeMylistClickListener mActionClickListener;
    public final FrameLayout actionLayout;
    public final TextView actionText;
    public final ImageView balloonImage;
    public final CardView cardView;
    public final ImageView iconImage;
    public MsPersonalizeMylistViewPropertyListItemBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout actionLayout
        , TextView actionText
        , ImageView balloonImage
        , CardView cardView
        , ImageView iconImage
    ) {
        // A local field count of zero means no Observable objects are watched.
        super(_bindingComponent, _root, 0
        );
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.balloonImage = balloonImage;
        this.cardView = cardView;
        this.iconImage = iconImage;
    }
    public abstract void setItem(MsPersonalizeMylistView.PropertyItemVariable item);
    public abstract void setActionClickListener(View.OnClickListener actionClickListener);
    /**
     * The implementation shown casts the argument to MsPersonalizeMylistClickListener.
     */
    public abstract void setMylistClickListener(View.OnClickListener mylistClickListener);

    public MsPersonalizeMylistView.PropertyItemVariable getItem() {
        return mItem;
    }

    public View.OnClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public View.OnClickListener getMylistClickListener() {
        return mMylistClickListener;
    }
}
