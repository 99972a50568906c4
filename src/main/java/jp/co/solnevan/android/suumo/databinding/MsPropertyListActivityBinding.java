/*
 * Declares the property-list screen binding: a toolbar, recycler view, fixed menu, empty-state
 * frame, map tutorial view and action button, plus three variables. The subclass implements the
 * setters. isEmpty drives the empty frame's visibility, isLoading drives the map tutorial's
 * visibility, and the click listener goes to the action button. Only isLoading has a getter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.ms.screen.list.InquiryClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView;

public abstract class MsPropertyListActivityBinding extends ViewDataBinding {

    public final MsPropertyListMenuView fixedMenuView;

    public final Button actionButton;

    public final FrameLayout emptyLayout;

    public final MsPropertyListMapTutorialView mapTutorialView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * These are boxed Booleans, so a variable may be null; that value is passed to the visibility
     * adapter as it is.
     */
    public Boolean mIsEmpty;
    public Boolean mIsLoading;
    /**
     * Filled by setClickListener, which takes a View.OnClickListener and casts it to this type.
     */
    public InquiryClickListener mHandler;

    public MsPropertyListActivityBinding(DataBindingComponent _bindingComponent, View _root,
        MsPropertyListMenuView fixedMenuView, Button actionButton, FrameLayout emptyLayout, MsPropertyListMapTutorialView mapTutorialView,
        RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.fixedMenuView = fixedMenuView;
        this.actionButton = actionButton;
        this.emptyLayout = emptyLayout;
        this.mapTutorialView = mapTutorialView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setIsEmpty(Boolean IsEmpty);

    public abstract void setIsLoading(Boolean IsLoading);

    public abstract void setClickListener(View.OnClickListener ClickListener);

    public Boolean getIsLoading() {
        return mIsLoading;
    }
}
