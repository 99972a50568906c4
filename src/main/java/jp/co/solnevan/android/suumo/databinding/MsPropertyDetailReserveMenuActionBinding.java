/*
 * Abstract binding for the reserve-menu action area that exposes its buttons view, campaign and
 * annotation links with their texts, and the model-room link and space. It also keeps two
 * click-listener variables. The setters take a plain View.OnClickListener while the fields are
 * typed MsPropertyDetailClickListener, so the implementing class has to convert between them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailClickListener;

public abstract class MsPropertyDetailReserveMenuActionBinding extends ViewDataBinding {

    // views
    public final jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView buttonsView;
    public final android.widget.LinearLayout annotationLink;
    public final android.widget.TextView annotationTextView;
    public final android.widget.LinearLayout campaignLink;
    public final android.widget.TextView campaignTextView;
    public final android.widget.LinearLayout modelRoomLink;
    public final android.widget.Space modelRoomSpace;
    // variables
    public MsPropertyDetailClickListener mAnnotationClickListener;
    /**
     * Listener the subclass binds to the campaign row; null until set.
     */
    public MsPropertyDetailClickListener mCampaignClickListener;

    public MsPropertyDetailReserveMenuActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView buttonsView
        , android.widget.LinearLayout annotationLink
        , android.widget.TextView annotationTextView
        , android.widget.LinearLayout campaignLink
        , android.widget.TextView campaignTextView
        , android.widget.LinearLayout modelRoomLink
        , android.widget.Space modelRoomSpace
        ) {
        // Zero observed local fields, since the listener variables are plain fields rather than
        // observables.
        super(bindingComponent, root, 0);
        this.buttonsView = buttonsView;
        this.annotationLink = annotationLink;
        this.annotationTextView = annotationTextView;
        this.campaignLink = campaignLink;
        this.campaignTextView = campaignTextView;
        this.modelRoomLink = modelRoomLink;
        this.modelRoomSpace = modelRoomSpace;
    }
    /**
     * Stores the annotation listener and schedules a rebind that attaches it.
     */
    public abstract void setAnnotationClickListener(View.OnClickListener listener);
    /**
     * Stores the campaign listener and schedules a rebind that attaches it.
     */
    public abstract void setCampaignClickListener(View.OnClickListener listener);
}
