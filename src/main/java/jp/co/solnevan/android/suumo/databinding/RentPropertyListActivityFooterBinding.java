/*
 * Abstract binding for the list footer that holds a nullable footer visibility set through the
 * abstract setFooterVisible, taking the component as an Object and the local field count from its
 * subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListActivityFooterBinding extends ViewDataBinding {
     @Nullable
     public java.lang.Boolean mFooterVisible;

     public RentPropertyListActivityFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
         super(_bindingComponent, _root, _localFieldCount);
     }
     public abstract void setFooterVisible(@Nullable java.lang.Boolean FooterVisible);
}
