/*
 * Abstract binding for a rent-list card that holds the card's views, the item variable and three
 * click listeners as public fields, and declares the setters a subclass implements. The
 * constructor stores each view as given and registers zero observed fields. The listener setters
 * take View.OnClickListener while the fields are RentPropertyClickListener, so the subclass
 * narrows each value by a cast.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.RentPropertyClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public abstract class MylistActivityRentItemBinding extends ViewDataBinding {
    /**
     * setRentPropertyItemVariable writes this field, and executeBindings reads it once per pass.
     */
    public MylistActivity.RentPropertyItemVariable variable;
    /**
     * The subclass binds cardClickListener to the card root view.
     */
    public RentPropertyClickListener cardClickListener;
    public RentPropertyClickListener checkClickListener;
    public RentPropertyClickListener frameClickListener;
    /**
     * The subclass binds the key money text to this view.
     */
    public final TextView nameTextView;
    public final View cardViewBorder;
    /**
     * The check state comes from isChecked; the subclass sets no listener on this view.
     */
    public final CheckBox checkBox;
    /**
     * Visible unless the item reports isDeleteHidden.
     */
    public final FrameLayout detailFrameLayout;
    /**
     * The subclass binds the deposit text to this view.
     */
    public final TextView priceTextView;
    public final View dummyCheckbox;
    public final PictsView featurePictsView;
    public final View featurePictsSpaceView;
    public final LinearLayout depositKeyLayout;
    public final TextView areaTextView;
    public final TextView floorTextView;
    public final TextView addressTextView;
    public final PictView thumbnailPictView;
    public final TextView rentFeeTextView;
    public final FrameLayout toggleFrameLayout;
    /**
     * The subclass binds the property name here.
     */
    public final TextView buildingNameTextView;
    public final CardView thumbnailCardView;
    /**
     * The subclass loads the property image URL into this view through setSrcAsync.
     */
    public final ImageView zoomImageView;
    /**
     * The subclass binds the access text here.
     */
    public final TextView contentTextView;
    public final View titleSpaceDummyView;
    public final View titleSpaceView;
    /**
     * The subclass binds the item's type name here.
     */
    public final TextView statusTextView;
    public final ImageView zoomIconImageView;

    public MylistActivityRentItemBinding(DataBindingComponent bindingComponent, View root, TextView nameTextView,
            View cardViewBorder, CheckBox checkBox, FrameLayout detailFrameLayout, TextView priceTextView,
            View dummyCheckbox, PictsView featurePictsView, View featurePictsSpaceView,
            LinearLayout depositKeyLayout, TextView areaTextView, TextView floorTextView, TextView addressTextView,
            PictView thumbnailPictView, TextView rentFeeTextView, FrameLayout toggleFrameLayout,
            TextView buildingNameTextView, CardView thumbnailCardView, ImageView zoomImageView,
            TextView contentTextView, View titleSpaceDummyView, View titleSpaceView, TextView statusTextView,
            ImageView zoomIconImageView) {
        // Passing zero local fields means no observed field can trigger a rebind.
        super(bindingComponent, root, 0);
        this.nameTextView = nameTextView;
        this.cardViewBorder = cardViewBorder;
        this.checkBox = checkBox;
        this.detailFrameLayout = detailFrameLayout;
        this.priceTextView = priceTextView;
        this.dummyCheckbox = dummyCheckbox;
        this.featurePictsView = featurePictsView;
        this.featurePictsSpaceView = featurePictsSpaceView;
        this.depositKeyLayout = depositKeyLayout;
        this.areaTextView = areaTextView;
        this.floorTextView = floorTextView;
        this.addressTextView = addressTextView;
        this.thumbnailPictView = thumbnailPictView;
        this.rentFeeTextView = rentFeeTextView;
        this.toggleFrameLayout = toggleFrameLayout;
        this.buildingNameTextView = buildingNameTextView;
        this.thumbnailCardView = thumbnailCardView;
        this.zoomImageView = zoomImageView;
        this.contentTextView = contentTextView;
        this.titleSpaceDummyView = titleSpaceDummyView;
        this.titleSpaceView = titleSpaceView;
        this.statusTextView = statusTextView;
        this.zoomIconImageView = zoomIconImageView;
    }

    /**
     * The subclass stores the item, raises bit 0x1 and requests a rebind.
     */
    public abstract void setRentPropertyItemVariable(MylistActivity.RentPropertyItemVariable rentPropertyItemVariable);

    /**
     * Listeners are typed as View.OnClickListener here. The subclass casts each one to
     * RentPropertyClickListener, so other listener types throw ClassCastException.
     */
    public abstract void setCheckClickListener(View.OnClickListener checkClickListener);

    /**
     * The subclass binds this listener to the frame view at slot 14, and the cast rule above
     * applies.
     */
    public abstract void setFrameClickListener(View.OnClickListener frameClickListener);

    /**
     * This listener is bound to the card root, and the same cast rule applies.
     */
    public abstract void setCardClickListener(View.OnClickListener cardClickListener);
}
