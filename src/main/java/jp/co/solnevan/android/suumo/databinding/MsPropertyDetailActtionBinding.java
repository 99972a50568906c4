/*
 * Holds the views of a property detail action block and three listener fields that a subclass
 * applies at bind time. The views are buttons, campaign and annotation links, a link layout, a
 * model room link, spacers and a price text. Each setter takes a View.OnClickListener. The
 * subclass stores two of them as MsPropertyDetailClickListener and one as ClickDispatcher. Which
 * view each listener lands on is decided in the subclass's executeBindings, not by the field
 * names.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public abstract class MsPropertyDetailActtionBinding extends ViewDataBinding {

    /**
     * The subclass applies this to its containerLayout (binding index 3) through safeClick, not to
     * linkLayout.
     */
    public MsPropertyDetailClickListener linkListener;
    /**
     * The subclass applies this to its labelTextView (binding index 4), not to campaignLink or
     * campaignTextView.
     */
    public MsPropertyDetailClickListener campaignListener;
    /**
     * The subclass applies this to priceTextView, and its type is ClickDispatcher rather than the
     * detail click listener type.
     */
    public ClickDispatcher annotationListener;

    public final MsButtonsView buttonsView;
    public final LinearLayout campaignAnnotationLink;
    public final TextView campaignAnnotationTextView;
    public final LinearLayout campaignLink;
    public final Space campaignSpace;
    public final TextView campaignTextView;
    public final LinearLayout linkLayout;
    public final LinearLayout modelRoomLink;
    public final Space modelRoomSpace;
    /**
     * The subclass fills this from binding index 2 and attaches annotationListener to it.
     */
    public final TextView priceTextView;

    /**
     * The subclass passes these from its bindings array in the order 5, 10, 11, 6, 8, 7, 9, 12,
     * 13, 2. If the two sides disagree, a cast fails there or a field holds a different view of
     * the same type.
     */
    public MsPropertyDetailActtionBinding(DataBindingComponent bindingComponent, View root_, jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView buttonsView, android.widget.LinearLayout campaignAnnotationLink, android.widget.TextView campaignAnnotationTextView, android.widget.LinearLayout campaignLink, android.widget.Space campaignSpace, android.widget.TextView campaignTextView, android.widget.LinearLayout linkLayout, android.widget.LinearLayout modelRoomLink, android.widget.Space modelRoomSpace, android.widget.TextView priceTextView) {
        super(bindingComponent, root_, 0);
        this.buttonsView = buttonsView;
        this.campaignAnnotationLink = campaignAnnotationLink;
        this.campaignAnnotationTextView = campaignAnnotationTextView;
        this.campaignLink = campaignLink;
        this.campaignSpace = campaignSpace;
        this.campaignTextView = campaignTextView;
        this.linkLayout = linkLayout;
        this.modelRoomLink = modelRoomLink;
        this.modelRoomSpace = modelRoomSpace;
        this.priceTextView = priceTextView;
    }

    /**
     * Sets the click listener of the label text view.
     */
    public abstract void setCampaignListener(View.OnClickListener listener);

    /**
     * Sets the click listener of {@link #priceTextView}.
     */
    public abstract void setAnnotationListener(View.OnClickListener listener);

    /**
     * Sets the click listener of the container layout.
     */
    public abstract void setLinkListener(View.OnClickListener listener);
}
