/*
 * Holds final references to a HeaderView and a ListView of one inflated layout. It declares no
 * variables, so callers fill the list and the header directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public abstract class LanteRiaTimeSelectStationBinding extends ViewDataBinding {
    public final HeaderView headerView;

    public final ListView listView;

    public LanteRiaTimeSelectStationBinding(DataBindingComponent bindingComponent, View root
        , HeaderView headerView
        , ListView listView
    ) {
        // 0 observable fields, so nothing here is rebound automatically.
        super(bindingComponent, root, 0);
        this.headerView = headerView;
        this.listView = listView;
    }

}
