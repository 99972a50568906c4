/*
 * Holds direct references to the shop-list screen's footer, recycler view, inquiry button and
 * toolbar, so callers can reach them without view lookups. It declares no binding variables and
 * passes a local field count of 0, so nothing in it is observed for changes.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentShopListActivityBinding extends ViewDataBinding {

    public final LinearLayout footerLayout;

    public final RecyclerView recyclerView;

    public final TextView inquiryButton;

    public final Toolbar toolbar;

    public RentShopListActivityBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout footerLayout
        , RecyclerView recyclerView
        , TextView inquiryButton
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.inquiryButton = inquiryButton;
        this.toolbar = toolbar;
    }
}
