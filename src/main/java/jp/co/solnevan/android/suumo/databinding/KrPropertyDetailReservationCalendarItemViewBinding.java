/*
 * Declares the binding for one reservation calendar item. Subclasses implement the setters that
 * store a click handler and a view-data object, and the getters return the last values stored, or
 * null before any set.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationCalendarItemView;

public abstract class KrPropertyDetailReservationCalendarItemViewBinding extends ViewDataBinding {

    /**
     * Set only through setClickHandler; the subclass applies it to the item layout on the next
     * bind.
     */
    public MultiClickListener mClickHandler;

    public KrPropertyDetailReservationCalendarItemView.ViewData mViewData;

    public final ImageView iconImage;

    public KrPropertyDetailReservationCalendarItemViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconImage) {
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
    }

    public abstract void setClickHandler(MultiClickListener clickHandler);

    public abstract void setViewData(KrPropertyDetailReservationCalendarItemView.ViewData viewData);

    public MultiClickListener getClickHandler() {
        return mClickHandler;
    }

    public KrPropertyDetailReservationCalendarItemView.ViewData getViewData() {
        return mViewData;
    }
}
