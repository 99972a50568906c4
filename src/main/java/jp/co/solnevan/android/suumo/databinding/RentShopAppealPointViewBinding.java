/*
 * Abstract binding for an appeal-point item that holds nine views and one AppealPoint variable,
 * which the subclass writes through setAppealPoint.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView;

public abstract class RentShopAppealPointViewBinding extends ViewDataBinding {
    /**
     * Holds the last value passed to setAppealPoint and is null until then.
     */
    public RentShopAppealPointView.AppealPoint mAppealPoint;
    public final LinearLayout bottomLayout;
    public final LinearLayout detailsLayout;
    public final TextView descriptionText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * The parameters come in a different order from the fields, and several share a type: three
     * ImageViews, four TextViews and two LinearLayouts. A swapped argument compiles but binds the
     * wrong view.
     */
    public RentShopAppealPointViewBinding(DataBindingComponent _bindingComponent, View _root
        , TextView titleText
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView subtitleText
        , TextView descriptionText
        , LinearLayout detailsLayout
        , LinearLayout bottomLayout
        , ImageView statusIcon
        , TextView statusText
) {
        // Reserves no local observable-field slots; updates arrive only through setAppealPoint.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.detailsLayout = detailsLayout;
        this.bottomLayout = bottomLayout;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }
    /**
     * The subclass implements this setter, and it is the only input to the views.
     */
    public abstract void setAppealPoint(RentShopAppealPointView.AppealPoint appealPoint);
}
