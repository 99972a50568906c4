/*
 * Declares the views and bound values of one inquiry history card for a project item with price,
 * address and detail rows. The caller passes twenty-nine views, and the item and its click
 * dispatcher live in fields that a subclass writes through setItem and setClickListener and reads
 * when it rebinds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public abstract class InquiryHistoryActivityBuyItemBinding extends ViewDataBinding {

    /**
     * Null until setItem runs; getItem returns whatever was last set.
     */
    public InquiryHistoryFragment.BuyProjectItemVariable mItem;
    /**
     * Typed as ClickDispatcher while setClickListener accepts any View.OnClickListener; the
     * subclass casts, so a listener of another type raises ClassCastException.
     */
    public ClickDispatcher mListener;
    public final TextView statusTextView;
    public final TextView nameTextView;
    public final TextView buildingAreaHeadText;
    /**
     * Six detail rows (building area, built year, land area, occupied area, room layout, sale
     * period) each come as three fields: the TableRow plus its head and value texts.
     */
    public final TableRow buildingAreaLayout;
    public final TextView buildingAreaText;
    public final TextView builtYearHeadText;
    public final TableRow builtYearLayout;
    public final TextView builtYearText;
    public final PictsView featurePictsView;
    public final TextView landAreaHeadText;
    public final TableRow landAreaLayout;
    public final TextView landAreaText;
    public final TextView occupiedAreaHeadText;
    public final TableRow occupiedAreaLayout;
    public final TextView occupiedAreaText;
    public final TextView addressTextView;
    public final TextView priceTextView;
    public final TextView roomLayoutHeadText;
    public final TableRow roomLayoutLayout;
    public final TextView roomLayoutText;
    public final TextView salePeriodHeadText;
    public final TableRow salePeriodLayout;
    public final TextView salePeriodText;
    public final ImageView thumbnail;
    public final CardView thumbnailCardview;
    public final TextView sellerTextView;
    public final TextView caseTextView;
    public final PictView picts;
    public final View borderView;

    public InquiryHistoryActivityBuyItemBinding(DataBindingComponent bindingComponent, View root,
            TextView statusTextView, TextView nameTextView,
            TextView buildingAreaHeadText, TableRow buildingAreaLayout,
            TextView buildingAreaText, TextView builtYearHeadText,
            TableRow builtYearLayout, TextView builtYearText,
            PictsView featurePictsView,
            TextView landAreaHeadText, TableRow landAreaLayout,
            TextView landAreaText, TextView occupiedAreaHeadText,
            TableRow occupiedAreaLayout, TextView occupiedAreaText,
            TextView addressTextView, TextView priceTextView,
            TextView roomLayoutHeadText, TableRow roomLayoutLayout,
            TextView roomLayoutText, TextView salePeriodHeadText,
            TableRow salePeriodLayout, TextView salePeriodText,
            ImageView thumbnail, CardView thumbnailCardview,
            TextView sellerTextView, TextView caseTextView,
            PictView picts, View borderView) {
        // Registers no observable local fields, so only the two setters trigger rebinds.
        super(bindingComponent, root, 0);
        this.statusTextView = statusTextView;
        this.nameTextView = nameTextView;
        this.buildingAreaHeadText = buildingAreaHeadText;
        this.buildingAreaLayout = buildingAreaLayout;
        this.buildingAreaText = buildingAreaText;
        this.builtYearHeadText = builtYearHeadText;
        this.builtYearLayout = builtYearLayout;
        this.builtYearText = builtYearText;
        this.featurePictsView = featurePictsView;
        this.landAreaHeadText = landAreaHeadText;
        this.landAreaLayout = landAreaLayout;
        this.landAreaText = landAreaText;
        this.occupiedAreaHeadText = occupiedAreaHeadText;
        this.occupiedAreaLayout = occupiedAreaLayout;
        this.occupiedAreaText = occupiedAreaText;
        this.addressTextView = addressTextView;
        this.priceTextView = priceTextView;
        this.roomLayoutHeadText = roomLayoutHeadText;
        this.roomLayoutLayout = roomLayoutLayout;
        this.roomLayoutText = roomLayoutText;
        this.salePeriodHeadText = salePeriodHeadText;
        this.salePeriodLayout = salePeriodLayout;
        this.salePeriodText = salePeriodText;
        this.thumbnail = thumbnail;
        this.thumbnailCardview = thumbnailCardview;
        this.sellerTextView = sellerTextView;
        this.caseTextView = caseTextView;
        this.picts = picts;
        this.borderView = borderView;
    }

    /**
     * In InquiryHistoryActivityBuyItemBindingImpl, setting an item marks only bit 0, so the card's
     * click handler is not reapplied.
     */
    public abstract void setItem(InquiryHistoryFragment.BuyProjectItemVariable item);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Reads the field directly, with no lock and no rebind.
     */
    public InquiryHistoryFragment.BuyProjectItemVariable getItem() {
        return mItem;
    }
}
