/*
 * Declares the binding for one sort option in the popup: it exposes the icon, label, count and
 * check views with their two cards, and keeps separate select and deselect listeners set through
 * abstract setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortItemClickListener;

abstract public class MsPropertyListMapSortPopupWindowListItemBinding extends ViewDataBinding {

    // variables
    public MsPropertyListMapSortItemClickListener mSelectListener;
    public MsPropertyListMapSortItemClickListener mDeselectListener;
    // fields
    public final ImageView iconImage;
    public final CardView itemCard;
    public final TextView labelText;
    public final ImageView checkIcon;
    public final CardView checkCard;
    public final TextView countText;

    public MsPropertyListMapSortPopupWindowListItemBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView iconImage
        , CardView itemCard
        , TextView labelText
        , ImageView checkIcon
        , CardView checkCard
        , TextView countText
        ) {
        // A local field count of 0 means no observable fields are tracked by this binding.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.itemCard = itemCard;
        this.labelText = labelText;
        this.checkIcon = checkIcon;
        this.checkCard = checkCard;
        this.countText = countText;
    }

    public abstract void setSelectListener(MsPropertyListMapSortItemClickListener SelectListener);

    public abstract void setDeselectListener(MsPropertyListMapSortItemClickListener DeselectListener);
}
