package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import melnetor.ChoiceClickListener;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView;

/**
 * List item binding with three variables and three views.
 */
public abstract class MsPropertyListInquiredPropertyViewListItemBinding extends ViewDataBinding {

    public MsPropertyListInquiredPropertyView.ItemVariable itemVariable;
    public ChoiceClickListener itemClickListener;
    public ClickDispatchListener detailClickListener;
    public final CardView itemCardView;
    public final FrameLayout itemFrame;
    public final ImageView itemImage;

    public MsPropertyListInquiredPropertyViewListItemBinding(DataBindingComponent bindingComponent, View root
        , CardView ItemCardView
        , FrameLayout ItemFrame
        , ImageView ItemImage
        ) {
        // No observed local fields, so only the setters can mark changes.
        super(bindingComponent, root, 0);
        this.itemCardView = ItemCardView;
        this.itemFrame = ItemFrame;
        this.itemImage = ItemImage;
    }

    public abstract void setItemVariable(MsPropertyListInquiredPropertyView.ItemVariable ItemVariable);
    /**
     * Both listener setters accept View.OnClickListener, while the fields hold ChoiceClickListener
     * and ClickDispatchListener.
     */
    public abstract void setItemClickListener(View.OnClickListener ItemClickListener);
    public abstract void setDetailClickListener(View.OnClickListener DetailClickListener);
}
