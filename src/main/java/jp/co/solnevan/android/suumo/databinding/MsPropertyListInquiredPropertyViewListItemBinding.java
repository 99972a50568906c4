/*
 * Declares the views of one item in the inquired-property list: a card, a frame and an image. It
 * also holds three protected variables: an ItemVariable and two click listeners. Subclasses
 * implement the setters and read these fields while binding. Only the item variable has a public
 * getter. Passing 0 to the base constructor means no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView;

public abstract class MsPropertyListInquiredPropertyViewListItemBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can read them during binding; each stays null until
     * its setter runs.
     */
    protected MsPropertyListInquiredPropertyView.ItemVariable mItemVariable;
    protected View.OnClickListener mItemClickListener;
    protected View.OnClickListener mDetailClickListener;
    public final CardView itemCardView;
    public final FrameLayout itemFrame;
    public final ImageView itemImage;

    public MsPropertyListInquiredPropertyViewListItemBinding(DataBindingComponent bindingComponent, View root
        , CardView ItemCardView
        , FrameLayout ItemFrame
        , ImageView ItemImage
        ) {
        super(bindingComponent, root, 0);
        this.itemCardView = ItemCardView;
        this.itemFrame = ItemFrame;
        this.itemImage = ItemImage;
    }

    public abstract void setItemVariable(MsPropertyListInquiredPropertyView.ItemVariable ItemVariable);

    /**
     * Returns the last value given to setItemVariable, or null if it was never called.
     */
    public MsPropertyListInquiredPropertyView.ItemVariable getItemVariable() {
        return mItemVariable;
    }
    /**
     * Both listener setters accept View.OnClickListener, the type the list adapter passes.
     */
    public abstract void setItemClickListener(View.OnClickListener ItemClickListener);
    public abstract void setDetailClickListener(View.OnClickListener DetailClickListener);
}
