/*
 * Exposes the views of a rent property row in the inquiry history list and holds the two values
 * bound into them, the row's data object and its click listener. The subclass implements the
 * setters that store these values and trigger a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public abstract class InquiryHistoryActivityRentItemBinding extends ViewDataBinding {
    public final TextView addressTextView;
    public final TextView areaTextView;
    public final View dividerView;
    public final TextView floorTextView;
    public final ImageView imageView;
    public final TextView layoutTextView;
    public final TextView nameTextView;
    public final TextView priceTextView;
    public final PictView pictView;
    public final PictsView picturesView;
    public final TextView rentTextView;
    /**
     * Declared as ClickDispatcher yet returned as a View.OnClickListener by getClickListener, so
     * ClickDispatcher must be an OnClickListener type.
     */
    public ClickDispatcher mClickListener;
    public InquiryHistoryFragment.RentPropertyItemVariable mVariable;

    /**
     * Takes the views in a different order from the field list; callers must pass them
     * positionally in this order.
     */
    public InquiryHistoryActivityRentItemBinding(DataBindingComponent _bindingComponent, View _root,
                                                    TextView nameTextView, TextView rentTextView, PictsView picturesView, TextView addressTextView,
                                                    TextView priceTextView, TextView areaTextView, TextView layoutTextView, ImageView imageView,
                                                    TextView floorTextView, PictView pictView, View dividerView) {
        super(_bindingComponent, _root, 0);
        this.addressTextView = addressTextView;
        this.areaTextView = areaTextView;
        this.dividerView = dividerView;
        this.floorTextView = floorTextView;
        this.imageView = imageView;
        this.layoutTextView = layoutTextView;
        this.nameTextView = nameTextView;
        this.priceTextView = priceTextView;
        this.pictView = pictView;
        this.picturesView = picturesView;
        this.rentTextView = rentTextView;
    }
    /**
     * Implementations store the row data and schedule a rebind rather than writing the views
     * directly.
     */
    public abstract void setVariable(InquiryHistoryFragment.RentPropertyItemVariable variable);

    /**
     * Accepts any OnClickListener, but the subclass narrows it to ClickDispatcher when storing it.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
