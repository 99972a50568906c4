/*
 * Declares the binding for one buy-project item card: 41 view references that are final after
 * construction, one item-data field and four click-listener fields. A generated subclass looks up
 * the views, passes them to the constructor in its fixed parameter order, and implements the five
 * abstract setters. The base class itself reads no values and binds nothing.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.BuyProjectClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public abstract class MylistActivityBuyItemBinding extends ViewDataBinding {

    /**
     * Holds the item data for the card; only a subclass setter assigns it, since this class never
     * writes it.
     */
    public MylistActivity.BuyProjectItemVariable mBuyProjectItemVariable;
    /**
     * The four listener slots are kept separately, so a subclass can wire different actions to
     * different parts of the card.
     */
    public BuyProjectClickListener primaryBuyProjectHolder;
    public BuyProjectClickListener secondaryBuyProjectHolder;
    public BuyProjectClickListener tertiaryBuyProjectHolder;
    public BuyProjectClickListener fourthBuyProjectHolder;
    /**
     * Each view field is set once from the matching constructor argument. It stays in place for
     * the binding's life and can be used directly without findViewById.
     */
    public final TextView priceTextView;
    public final TextView areaTextView;
    public final LinearLayout bukkensyu;
    public final TextView bukkensyu2;
    public final TextView roomprice;
    public final PictView image1;
    public final View image1Select;
    public final CheckBox image1Selected;
    public final FrameLayout image1Layout;
    public final View image1Mask;
    public final PictView image2;
    public final LinearLayout image2Layout;
    public final TextView managerNameTextView;
    public final LinearLayout mapPictLayout;
    public final LinearLayout myListDateLayout;
    public final TextView myListDateTextView;
    public final TextView buttonTextView;
    public final LinearLayout buyNumberLayout;
    public final TextView buyTextView;
    public final ConstraintLayout cardViewLayout;
    public final LinearLayout cardViewWrap;
    public final TextView bukkenNumTextView;
    public final TextView buyInfoTextView;
    public final TextView detailTextView;
    public final FrameLayout detailsCountLayout;
    public final TextView firstPriceTextView;
    public final TextView secondPriceTextView;
    public final LinearLayout priceLayout;
    public final TextView memoTextView;
    public final CardView cardView;
    public final ImageView iconImageView;
    public final LinearLayout statusLayout;
    public final TextView statusTextView;
    public final View separatorView;
    public final View buyTypeView;
    public final TextView updateTextView;
    public final TextView buyTextArea;
    public final LinearLayout footerLayout;
    public final LinearLayout buttonLayout;
    public final LinearLayout actionLayout;
    public final ImageView arrowImageView;

    /**
     * The arguments are stored exactly as passed, with no null or type check, so the caller's
     * order must match the parameter list one to one.
     */
    public MylistActivityBuyItemBinding(DataBindingComponent _bindingComponent, View _root, TextView priceTextView, TextView areaTextView, LinearLayout bukkensyu, TextView bukkensyu2, TextView roomprice, PictView image1, View image1Select, CheckBox image1Selected, FrameLayout image1Layout, View image1Mask, PictView image2, LinearLayout image2Layout, TextView managerNameTextView, LinearLayout mapPictLayout, LinearLayout myListDateLayout, TextView myListDateTextView, TextView buttonTextView, LinearLayout buyNumberLayout, TextView buyTextView, ConstraintLayout cardViewLayout, LinearLayout cardViewWrap, TextView bukkenNumTextView, TextView buyInfoTextView, TextView detailTextView, FrameLayout detailsCountLayout, TextView firstPriceTextView, TextView secondPriceTextView, LinearLayout priceLayout, TextView memoTextView, CardView cardView, ImageView iconImageView, LinearLayout statusLayout, TextView statusTextView, View separatorView, View buyTypeView, TextView updateTextView, TextView buyTextArea, LinearLayout footerLayout, LinearLayout buttonLayout, LinearLayout actionLayout, ImageView arrowImageView) {
        // A local field count of 0 means this binding registers no observable fields, so only the
        // setters can prompt a rebind.
        super(_bindingComponent, _root, 0);
        this.priceTextView = priceTextView;
        this.areaTextView = areaTextView;
        this.bukkensyu = bukkensyu;
        this.bukkensyu2 = bukkensyu2;
        this.roomprice = roomprice;
        this.image1 = image1;
        this.image1Select = image1Select;
        this.image1Selected = image1Selected;
        this.image1Layout = image1Layout;
        this.image1Mask = image1Mask;
        this.image2 = image2;
        this.image2Layout = image2Layout;
        this.managerNameTextView = managerNameTextView;
        this.mapPictLayout = mapPictLayout;
        this.myListDateLayout = myListDateLayout;
        this.myListDateTextView = myListDateTextView;
        this.buttonTextView = buttonTextView;
        this.buyNumberLayout = buyNumberLayout;
        this.buyTextView = buyTextView;
        this.cardViewLayout = cardViewLayout;
        this.cardViewWrap = cardViewWrap;
        this.bukkenNumTextView = bukkenNumTextView;
        this.buyInfoTextView = buyInfoTextView;
        this.detailTextView = detailTextView;
        this.detailsCountLayout = detailsCountLayout;
        this.firstPriceTextView = firstPriceTextView;
        this.secondPriceTextView = secondPriceTextView;
        this.priceLayout = priceLayout;
        this.memoTextView = memoTextView;
        this.cardView = cardView;
        this.iconImageView = iconImageView;
        this.statusLayout = statusLayout;
        this.statusTextView = statusTextView;
        this.separatorView = separatorView;
        this.buyTypeView = buyTypeView;
        this.updateTextView = updateTextView;
        this.buyTextArea = buyTextArea;
        this.footerLayout = footerLayout;
        this.buttonLayout = buttonLayout;
        this.actionLayout = actionLayout;
        this.arrowImageView = arrowImageView;
    }

    /**
     * The item data enters through this setter; the subclass decides how it reaches the card's
     * views.
     */
    public abstract void setBuyProjectItem(MylistActivity.BuyProjectItemVariable buyProjectItemVariable);

    /**
     * The setters take a plain View.OnClickListener while the fields are typed
     * BuyProjectClickListener, so how each value reaches its field depends on the subclass.
     */
    public abstract void setPrimaryBuyProjectHolder(View.OnClickListener listener);

    public abstract void setSecondaryBuyProjectHolder(View.OnClickListener listener);

    public abstract void setTertiaryBuyProjectHolder(View.OnClickListener listener);

    public abstract void setFourthBuyProjectHolder(View.OnClickListener listener);
}
