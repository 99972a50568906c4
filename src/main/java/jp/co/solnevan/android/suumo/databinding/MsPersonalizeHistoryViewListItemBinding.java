/*
 * Abstract binding for one history list row: its views are final fields set once in the
 * constructor, and the current item and click listener are stored by subclasses through the
 * abstract setters and read back through the getters. The listener setter takes a plain
 * View.OnClickListener while the field holds the narrower MsPersonalizeHistoryClickListener type,
 * which the getter hands back as a View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryClickListener;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView;

public abstract class MsPersonalizeHistoryViewListItemBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setItem assigns it, so readers must allow for null.
     */
    public MsPersonalizeHistoryView.HistoryItemVariable mItem;
    public MsPersonalizeHistoryClickListener mItemClickListener;
    public final FrameLayout actionLayout;
    public final TextView actionText;
    public final ImageView balloonImage;
    public final CardView cardView;
    public final ImageView iconImage;
    public final FrameLayout mylistLayout;
    public final TextView priceText;
    public final ImageView thumbnailImage;

    public MsPersonalizeHistoryViewListItemBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout actionLayout
        , TextView actionText
        , ImageView balloonImage
        , CardView cardView
        , ImageView iconImage
        , FrameLayout mylistLayout
        , TextView priceText
        , ImageView thumbnailImage
    ) {
        // A local field count of zero means no Observable objects are watched, so subclasses have
        // no field changes to react to.
        super(bindingComponent, root, 0);
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.balloonImage = balloonImage;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.mylistLayout = mylistLayout;
        this.priceText = priceText;
        this.thumbnailImage = thumbnailImage;
    }
    public abstract void setItem(MsPersonalizeHistoryView.HistoryItemVariable item);

    /**
     * The implementation shown casts the argument to MsPersonalizeHistoryClickListener, so other
     * listener types are rejected at runtime.
     */
    public abstract void setItemClickListener(android.view.View.OnClickListener itemClickListener);

    public MsPersonalizeHistoryView.HistoryItemVariable getItem() {
        return mItem;
    }

    public android.view.View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }
}
