/*
 * Declares the views and bindable state of one buy item card on the map. These are a title row,
 * favorite checkbox, image frame, price, station and flexible table rows, divider lines, two
 * option views, a footer and the card itself. The view fields are final and set once in the
 * constructor. Four click listeners and a map item variable are mutable and reach the views only
 * through the abstract setters. Each setter takes a plain View.OnClickListener while its field has
 * a narrower type, so an implementation has to narrow the argument when it stores it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistMapItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;

public abstract class MylistMapViewBuyItemBinding extends ViewDataBinding {

    public MylistMapViewBuyItemBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.TableRow elementTitle
        , android.widget.TextView elementTitleText
        , android.widget.CheckBox favoriteCheck
        , android.widget.FrameLayout elementImage
        , android.view.View firstDividerLine
        , android.widget.LinearLayout recyclerFlexView
        , android.widget.TableRow priceTableRow
        , android.widget.TextView priceTableRowText
        , android.widget.TableRow recyclerFlexViewTableRow
        , android.widget.TextView recyclerFlexViewTableRowText
        , android.widget.TextView recyclerFlexViewTableRowUnit
        , android.widget.TableRow stationTableRow
        , android.widget.TextView stationTableRowText
        , android.view.View thirdDividerLine
        , android.view.View elementFlow
        , android.widget.ImageView options_checkfree
        , android.widget.TextView options_regardog
        , android.view.View fourthDividerLine
        , android.widget.TextView fifthDividerLine
        , android.widget.LinearLayout footer
        , android.widget.LinearLayout itemCard
        ) {
        // Zero observed fields: only the setters or invalidateAll lead to rebinding.
        super(_bindingComponent, _root, 0);
        // Each view argument is stored once here, so the order of the parameters has to match the
        // order the subclass passes its views in.
        this.elementTitle = elementTitle;
        this.elementTitleText = elementTitleText;
        this.favoriteCheck = favoriteCheck;
        this.elementImage = elementImage;
        this.firstDividerLine = firstDividerLine;
        this.recyclerFlexView = recyclerFlexView;
        this.priceTableRow = priceTableRow;
        this.priceTableRowText = priceTableRowText;
        this.recyclerFlexViewTableRow = recyclerFlexViewTableRow;
        this.recyclerFlexViewTableRowText = recyclerFlexViewTableRowText;
        this.recyclerFlexViewTableRowUnit = recyclerFlexViewTableRowUnit;
        this.stationTableRow = stationTableRow;
        this.stationTableRowText = stationTableRowText;
        this.secondDividerLine = thirdDividerLine;
        this.thirdDividerLine = elementFlow;
        this.options_checkfree = options_checkfree;
        this.options_regardog = options_regardog;
        this.fourthDividerLine = fourthDividerLine;
        this.fifthDividerLine = fifthDividerLine;
        this.footer = footer;
        this.itemCard = itemCard;
    }

    /**
     * Not final and has no null annotation; it is null until setFirstListener stores a value.
     */
    public MylistMapItemClickListener firstListener;

    @NonNull
    public final TableRow elementTitle;

    @NonNull
    public final TextView elementTitleText;

    /**
     * The favorite checkbox on the card; it is fixed here, and any listener wiring happens in the
     * implementation.
     */
    @NonNull
    public final CheckBox favoriteCheck;

    @NonNull
    public final FrameLayout elementImage;

    @NonNull
    public final View firstDividerLine;

    @NonNull
    public final LinearLayout recyclerFlexView;

    @NonNull
    public final TableRow priceTableRow;

    @NonNull
    public final TextView priceTableRowText;

    @NonNull
    public final TableRow recyclerFlexViewTableRow;

    @NonNull
    public final TextView recyclerFlexViewTableRowText;

    @NonNull
    public final TextView recyclerFlexViewTableRowUnit;

    @NonNull
    public final TableRow stationTableRow;

    @NonNull
    public final TextView stationTableRowText;

    @NonNull
    public final View secondDividerLine;

    @NonNull
    public final View thirdDividerLine;

    @NonNull
    public final ImageView options_checkfree;

    @NonNull
    public final TextView options_regardog;

    @NonNull
    public final View fourthDividerLine;

    @NonNull
    public final TextView fifthDividerLine;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LinearLayout itemCard;

    /**
     * secondListener through fourthListener work like firstListener: mutable, and null until their
     * setters run.
     */
    public MylistMapItemClickListener secondListener;

    public MylistMapItemClickListener thirdListener;

    public MylistMapItemClickListener fourthListener;

    /**
     * The card's data and its only non-listener variable; it is null until setMapItem is called.
     */
    public MylistMapCarouselView.MylistMapItemVariable mapItem;

    /**
     * Takes a plain OnClickListener although the field holds the narrower map item listener type,
     * so the implementation has to cast it.
     */
    public abstract void setFirstListener(@Nullable android.view.View.OnClickListener firstListener);

    public abstract void setSecondListener(@Nullable android.view.View.OnClickListener secondListener);

    public abstract void setThirdListener(@Nullable android.view.View.OnClickListener thirdListener);

    public abstract void setFourthListener(@Nullable android.view.View.OnClickListener fourthListener);

    /**
     * Accepts null, as every setter declared here does; the view changes only when the next
     * binding pass runs.
     */
    public abstract void setMapItem(@Nullable MylistMapCarouselView.MylistMapItemVariable mapItem);

}
