/*
 * Declares the list screen's views: a conditions view, a menu view, a RecyclerView and a Toolbar.
 * It also declares four variables: a visibility flag and a click-listener field each for the
 * conditions and the menu. Subclasses receive those values through the four abstract setters,
 * while the base class only stores the views in final fields and passes zero observed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListMenuView;

public abstract class MatchingPropertyListActivityBinding extends ViewDataBinding {
    /**
     * Boxed Boolean, so null is possible besides true and false; nothing here gives it a default.
     */
    public Boolean mConditionsVisible;
    /**
     * No getter is declared; the value is reachable only through this public field.
     */
    public MatchingPropertyListClickListener mConditionsState;
    public Boolean mMenuVisible;
    public MatchingPropertyListClickListener mMenuState;
    public final MatchingPropertyListConditionsView conditionsView;
    public final MatchingPropertyListMenuView menuView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public MatchingPropertyListActivityBinding(DataBindingComponent _bindingComponent, View _root
        , MatchingPropertyListConditionsView conditionsView, MatchingPropertyListMenuView menuView, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.conditionsView = conditionsView;
        this.menuView = menuView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    /**
     * Takes a boxed Boolean, so callers may pass null.
     */
    public abstract void setConditionsVisible(Boolean conditionsVisible);

    public abstract void setOnConditionsClickListener(View.OnClickListener listener);

    public abstract void setOnMenuClickListener(View.OnClickListener listener);

    public abstract void setMenuVisible(Boolean menuVisible);
}
