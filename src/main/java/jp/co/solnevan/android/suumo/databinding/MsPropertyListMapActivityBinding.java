/*
 * Declares the binding for the property-list map screen: it exposes the toolbar, map, carousel,
 * sort button and menu views. It holds two state flags, whether there are items and whether an
 * error occurred, plus the listeners for the empty and error states. A subclass implements the
 * four setters, which store a value and schedule a rebind that decides which zero-state layout
 * shows.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapCarouselView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapMenuView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView;

public abstract class MsPropertyListMapActivityBinding extends ViewDataBinding {
    public Boolean hasItems;
    public MsPropertyListMapClickListener emptyListener;
    public Boolean hasError;
    public MsPropertyListMapClickListener retryListener;
    public final MsPropertyListMapCarouselView carouselView;
    public final MsPropertyListMapView mapView;
    public final MsPropertyListMapMenuView menuView;
    public final MsPropertyListMapSortButtonView sortButtonView;
    public final Toolbar toolbar;
    public MsPropertyListMapActivityBinding(DataBindingComponent bindingComponent, View root, MsPropertyListMapCarouselView carouselView, MsPropertyListMapView mapView, MsPropertyListMapMenuView menuView, MsPropertyListMapSortButtonView sortButtonView, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.carouselView = carouselView;
        this.mapView = mapView;
        this.menuView = menuView;
        this.sortButtonView = sortButtonView;
        this.toolbar = toolbar;
    }
    public abstract void setHasItems(Boolean hasItems);

    /**
     * The implementation casts the argument to MsPropertyListMapClickListener, so any other
     * listener type throws a ClassCastException; the same holds for setRetryListener.
     */
    public abstract void setEmptyListener(View.OnClickListener msPropertyListMapClickListener);

    public abstract void setHasError(Boolean hasError);

    public abstract void setRetryListener(View.OnClickListener msPropertyListMapClickListener);

}
