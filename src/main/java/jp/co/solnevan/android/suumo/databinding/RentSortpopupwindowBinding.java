/*
 * Holds references to the sort popup's list view and its tip card. It declares no variables and
 * passes a local field count of 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class RentSortpopupwindowBinding extends ViewDataBinding {

    public final ListView listView;

    public final MaterialCardView tipView;

    public RentSortpopupwindowBinding(DataBindingComponent _bindingComponent, View _root
        , ListView listView
        , MaterialCardView tipView
    ) {
        super(_bindingComponent, _root, 0);
        this.listView = listView;
        this.tipView = tipView;
    }
}
