/*
 * Declares the carousel container binding: it exposes the carousel layout and the RecyclerView
 * that holds the cards, and keeps the loading flag and the carousel click listener set through the
 * abstract setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.CarouselClickListener;

abstract public class MsPropertyListMapCarouselViewBinding extends ViewDataBinding {

    // variables
    public CarouselClickListener mCarouselListener;
    /**
     * Boxed, so it may be null as well as true or false; the implementation passes it unchanged to
     * setVisible.
     */
    public Boolean mLoading;
    // fields
    public final LinearLayout carouselLayout;
    public final RecyclerView recyclerView;

    public MsPropertyListMapCarouselViewBinding(View _root
        , LinearLayout carouselLayout
        , DataBindingComponent _bindingComponent
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.carouselLayout = carouselLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(Boolean Loading);

    public abstract void setCarouselListener(View.OnClickListener CarouselListener);
}
