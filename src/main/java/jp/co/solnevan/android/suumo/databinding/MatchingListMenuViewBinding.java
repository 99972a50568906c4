/*
 * Declares a menu binding with one layout and two MenuClickListener slots. The getters return the
 * stored handlers as View.OnClickListener, or null until set. The abstract setters accept any
 * View.OnClickListener and leave storage to a subclass. Zero local fields are passed to super.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.matching.listeners.MenuClickListener;

/**
 * Holds the menu layout and two handler variables.
 */
public abstract class MatchingListMenuViewBinding extends ViewDataBinding {
    public final LinearLayout menuLayout;
    public MenuClickListener mFirstHandler;
    public MenuClickListener mSecondHandler;

    public MatchingListMenuViewBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout menuLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.menuLayout = menuLayout;
    }
    public View.OnClickListener getFirstListener() {
        return mFirstHandler;
    }
    public View.OnClickListener getSecondListener() {
        return mSecondHandler;
    }
    public abstract void setFirstListener(View.OnClickListener firstHandler);
    public abstract void setSecondListener(View.OnClickListener secondHandler);
}
