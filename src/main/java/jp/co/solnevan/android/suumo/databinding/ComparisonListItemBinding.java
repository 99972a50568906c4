/*
 * Declares the binding base for a list row that holds a thumbnail card, its image and a zoom icon
 * as final views, together with an item and two click listeners. The getters return whatever the
 * setters last stored. The setters are abstract so that the subclass can set its dirty bit and
 * request a rebind each time one of the values changes.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.ComparisonItemClickListener;

public abstract class ComparisonListItemBinding extends ViewDataBinding {
    protected ComparisonItemClickListener mItemListener;
    protected ComparisonItemClickListener mDetailListener;
    protected ComparisonActivity.ItemVariable mItem;
    public final CardView thumbnailCard;
    public final ImageView thumbnailImage;
    public final ImageView zoomIcon;

    public ComparisonListItemBinding(DataBindingComponent bindingComponent, View root, CardView thumbnailCard,
            ImageView thumbnailImage, ImageView zoomIcon) {
        // 0 observed local fields, which matches the subclass's onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        this.thumbnailCard = thumbnailCard;
        this.thumbnailImage = thumbnailImage;
        this.zoomIcon = zoomIcon;
    }

    public abstract void setItem(ComparisonActivity.ItemVariable item);

    public abstract void setDetailListener(ComparisonItemClickListener detailListener);

    public abstract void setItemListener(ComparisonItemClickListener itemListener);

    public ComparisonActivity.ItemVariable getItem() {
        return mItem;
    }

    public ComparisonItemClickListener getDetailListener() {
        return mDetailListener;
    }

    public ComparisonItemClickListener getItemListener() {
        return mItemListener;
    }
}
