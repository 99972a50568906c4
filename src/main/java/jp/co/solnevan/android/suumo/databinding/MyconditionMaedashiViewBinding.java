/*
 * Abstract binding that exposes a single RecyclerView from its layout as a final field, stored
 * once by the constructor; it has no binding variables and passes zero tracked fields to the
 * parent.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyconditionMaedashiViewBinding extends ViewDataBinding {

    public MyconditionMaedashiViewBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
    public final RecyclerView recyclerView;
}
