/*
 * Base binding for an other-pickup item, holding one OtherPickupItemVariable for the subclass to
 * bind. It exposes six views passed in by the subclass constructor, among them a thumbnail
 * ImageView, a RentPropertyListPopularConditionPictsView for tags and a CardView button.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView;

public abstract class RentPropertyListActivityOtherPickupBinding extends ViewDataBinding {

    public RentPropertyListVariables.OtherPickupItemVariable mOtherPickupVariable;

    public final FrameLayout frameLayout;
    /**
     * Typed as a plain View, so any view type can be passed in for it.
     */
    public final View line;
    public final CardView overlappingButton;
    public final LinearLayout pickup;
    public final ImageView pickupThumbnail;
    public final RentPropertyListPopularConditionPictsView pickupTags;

    public abstract void setOtherPickupVariable(RentPropertyListVariables.OtherPickupItemVariable otherPickupVariable);

    public RentPropertyListActivityOtherPickupBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout frameLayout
        , View line
        , CardView overlappingButton
        , LinearLayout pickup
        , ImageView pickupThumbnail
        , RentPropertyListPopularConditionPictsView pickupTags
        ) {
        // A local field count of 0 means this base tracks no observable fields; binding the
        // variable is left to the abstract setter.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.line = line;
        this.overlappingButton = overlappingButton;
        this.pickup = pickup;
        this.pickupThumbnail = pickupThumbnail;
        this.pickupTags = pickupTags;
    }
}
