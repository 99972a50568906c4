/*
 * Declares the shop-row binding: eleven view references (checkbox, deposit and key-money texts,
 * header, inquiry and phone buttons with their labels, two photo labels, property area) plus the
 * shop variable that setShop must assign. The constructor only stores the views it is given, and
 * its local field count of 0 means no observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables;

public abstract class RentShopListItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView depositView;

    public final LinearLayout headerLayout;

    /**
     * The inquiry and phone buttons are layouts, and their labels are the separate text fields
     * inquiryTextView and telTextView.
     */
    public final LinearLayout inquiryButton;

    public final TextView inquiryTextView;

    public final TextView keyMoneyView;

    public final TextView pictLeftView;

    public final TextView pictRightView;

    /**
     * Typed as a plain View, so callers get no widget-specific methods through it.
     */
    public final View propertyInfoView;

    public final LinearLayout telButton;

    public final TextView telTextView;

    public RentShopListVariables.ShopVariable shop;

    public RentShopListItemBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox checkBox
        , TextView depositView
        , LinearLayout headerLayout
        , LinearLayout inquiryButton
        , TextView inquiryTextView
        , TextView keyMoneyView
        , TextView pictLeftView
        , TextView pictRightView
        , View propertyInfoView
        , LinearLayout telButton
        , TextView telTextView
    ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.depositView = depositView;
        this.headerLayout = headerLayout;
        this.inquiryButton = inquiryButton;
        this.inquiryTextView = inquiryTextView;
        this.keyMoneyView = keyMoneyView;
        this.pictLeftView = pictLeftView;
        this.pictRightView = pictRightView;
        this.propertyInfoView = propertyInfoView;
        this.telButton = telButton;
        this.telTextView = telTextView;
    }

    public abstract void setShop(RentShopListVariables.ShopVariable shop);
}
