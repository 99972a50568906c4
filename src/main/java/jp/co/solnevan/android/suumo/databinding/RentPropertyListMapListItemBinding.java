/*
 * Declares the item slot and four click-listener slots for a property row in the map screen's
 * list, with a getter for each; RentPropertyListMapListItemBindingImpl implements the setters and
 * binds them. Every listener field has the type PropertyListMapItemClickListener, while three
 * setters and their getters use View.OnClickListener. That type must therefore be a
 * View.OnClickListener, and those setters narrow their argument by cast.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListMapListItemBinding extends ViewDataBinding {
    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable mPropertyItem;

    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener mFavoriteListener;

    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener mMapListener;

    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener mDetailListener;

    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener mItemListener;


    /**
     * Takes the component as Object and passes the local observable field count through;
     * RentPropertyListMapListItemBindingImpl passes 0.
     */
    public RentPropertyListMapListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPropertyItem(jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable propertyItem);


    /**
     * RentPropertyListMapListItemBindingImpl casts this argument to
     * PropertyListMapItemClickListener, so any other OnClickListener throws ClassCastException;
     * setDetailListener and setItemListener do the same.
     */
    public abstract void setFavoriteListener(android.view.View.OnClickListener favoriteListener);

    /**
     * The only listener setter typed with PropertyListMapItemClickListener itself, so it needs no
     * cast.
     */
    public abstract void setMapListener(jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener mapListener);

    public abstract void setDetailListener(android.view.View.OnClickListener detailListener);

    public abstract void setItemListener(android.view.View.OnClickListener itemListener);

    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable getPropertyItem() {
        return mPropertyItem;
    }

    public android.view.View.OnClickListener getFavoriteListener() {
        return mFavoriteListener;
    }

    public jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener getMapListener() {
        return mMapListener;
    }

    public android.view.View.OnClickListener getDetailListener() {
        return mDetailListener;
    }

    public android.view.View.OnClickListener getItemListener() {
        return mItemListener;
    }
}
