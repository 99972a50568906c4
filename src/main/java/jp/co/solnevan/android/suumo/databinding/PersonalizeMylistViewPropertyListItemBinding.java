/*
 * Declares the mylist property cell binding: five views set in the constructor, the current
 * PropertyItemVariable, four MylistCassetteClickListener fields and abstract setters for each. The
 * setters accept any View.OnClickListener, so an implementation must narrow the value to a
 * MylistCassetteClickListener when storing it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.MylistCassetteClickListener;

public abstract class PersonalizeMylistViewPropertyListItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout propertyLayout;
    @NonNull
    public final FrameLayout visitLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout priceLayout;
    /**
     * Null until setItem is called; its getters supply the cell's image, texts and price colour
     * during binding.
     */
    public PersonalizeMylistView.PropertyItemVariable mItem;
    /**
     * Written by setPropertyListener; the implementation attaches it to cardView.
     */
    public MylistCassetteClickListener mPropertyListener;
    public MylistCassetteClickListener mVisitListener;
    public MylistCassetteClickListener mInquiryListener;
    public MylistCassetteClickListener mDetailListener;

    /**
     * Parameter order decides which view lands in which field, and the implementation passes
     * binding slots in this order.
     */
    public PersonalizeMylistViewPropertyListItemBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView
        , FrameLayout propertyLayout
        , FrameLayout visitLayout
        , TextView titleText
        , FrameLayout priceLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.propertyLayout = propertyLayout;
        this.visitLayout = visitLayout;
        this.titleText = titleText;
        this.priceLayout = priceLayout;
    }
    public abstract void setItem(@Nullable PersonalizeMylistView.PropertyItemVariable Item);
    public abstract void setPropertyListener(@Nullable View.OnClickListener PropertyListener);
    public abstract void setVisitListener(@Nullable View.OnClickListener VisitListener);
    public abstract void setInquiryListener(@Nullable View.OnClickListener InquiryListener);
    public abstract void setDetailListener(@Nullable View.OnClickListener DetailListener);

}
