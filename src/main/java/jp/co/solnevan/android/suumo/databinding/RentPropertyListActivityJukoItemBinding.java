/*
 * Base binding for a juko item layout, holding a Boolean flag and a JukoVariable for the subclass
 * to bind. It exposes nine views passed in by the subclass constructor, among them an infeed view,
 * a photo carousel and a popular-condition picts view. The getters only return the stored fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListInfeedView;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView;

public abstract class RentPropertyListActivityJukoItemBinding extends ViewDataBinding {

    /**
     * Boxed, so besides true and false it can also hold null.
     */
    public Boolean mFlagValue;
    public RentJukoCassetteViewHolder.JukoVariable mJukoVariable;

    public final FrameLayout bottomFrame;
    public final RentPropertyListInfeedView infeedView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final LinearLayout bottomLayout;
    public final RentPropertyListPhotoCarouselView photoCarouselView;
    public final Space spacer;
    public final RentPropertyListPopularConditionPictsView popularConditionPictsView;
    public final FrameLayout topFrame;

    public abstract void setFlagValue(Boolean flagValue);
    public abstract void setJukoVariable(RentJukoCassetteViewHolder.JukoVariable jukoVariable);

    /**
     * Views arrive in the order top frame, bottom frame, infeed view, left, right and bottom
     * layouts, carousel, spacer and picts view. This differs from the field declaration order, so
     * a subclass must pass them in this order.
     */
    public RentPropertyListActivityJukoItemBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout topFrame
        , FrameLayout bottomFrame
        , RentPropertyListInfeedView infeedView
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , LinearLayout bottomLayout
        , RentPropertyListPhotoCarouselView photoCarouselView
        , Space spacer
        , RentPropertyListPopularConditionPictsView popularConditionPictsView
        ) {
        // A local field count of 0 means this base tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.infeedView = infeedView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.photoCarouselView = photoCarouselView;
        this.spacer = spacer;
        this.popularConditionPictsView = popularConditionPictsView;
    }

    public Boolean getFlagValue() {
        return mFlagValue;
    }

    public RentJukoCassetteViewHolder.JukoVariable getJukoVariable() {
        return mJukoVariable;
    }
}
