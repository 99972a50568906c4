/*
 * Abstract binding for the rent property list screen. It holds the menu, card, count text, list
 * and toolbar views, plus a nullable count visibility and an int list visibility.
 * RentPropertyListActivityBindingImpl implements the setters for both and applies them in
 * executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListActivityBinding extends ViewDataBinding {
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView menuView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Null until setCountVisible is called; it is passed unchanged to setVisible for countView.
     */
    @Nullable
    public java.lang.Boolean mCountVisible;
    /**
     * Holds a View visibility constant. As an int field it starts at 0, which is View.VISIBLE.
     */
    public int mRecyclerVisibility;

    public RentPropertyListActivityBinding(DataBindingComponent _bindingComponent, View _root
        ,jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView menuView
        ,androidx.cardview.widget.CardView cardView
        ,android.widget.TextView countView
        ,androidx.recyclerview.widget.RecyclerView recyclerView
        ,androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, 0);
        this.menuView = menuView;
        this.cardView = cardView;
        this.countView = countView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setCountVisible(@Nullable java.lang.Boolean CountVisible);
    public abstract void setRecyclerVisibility(int RecyclerVisibility);
}
