/*
 * Declares the single view field, rootLayout, and the item and four listener fields for a WelneVik
 * action page item. A subclass implements the setters and binds the stored values, and the getters
 * hand the fields back as View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikClickListener;

public abstract class MylistWelneVikActionPageItemBinding extends ViewDataBinding {
    /**
     * The listener fields use MylistWelneVikClickListener, while the setters accept
     * View.OnClickListener.
     */
    public MylistWelneVikClickListener mNextClickListener;
    public MylistWelneVikClickListener mCloseClickListener;
    public MylistWelneVikClickListener mItemClickListener;
    /**
     * Holds the item whose values the subclass reads during binding; it is null until
     * setItemVariable runs.
     */
    public MylistWelneVikActivity.ActionItemVariable mItemVariable;
    public MylistWelneVikClickListener mZoomClickListener;
    /**
     * Set once from the slot the subclass passes to the constructor.
     */
    public final FrameLayout rootLayout;

    public MylistWelneVikActionPageItemBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout) {
        // Passes 0 as the count of observed local fields, so nothing inside the item triggers a
        // rebind on its own.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
    public abstract void setItemVariable(MylistWelneVikActivity.ActionItemVariable ItemVariable);
    public abstract void setNextClickListener(View.OnClickListener NextClickListener);
    public abstract void setCloseClickListener(View.OnClickListener CloseClickListener);
    public abstract void setItemClickListener(View.OnClickListener ItemClickListener);
    public abstract void setZoomClickListener(View.OnClickListener ZoomClickListener);

    /**
     * Each getter returns its field unchanged, or null before the matching setter has been called.
     */
    public MylistWelneVikActivity.ActionItemVariable getItemVariable() {
        return mItemVariable;
    }

    public View.OnClickListener getNextClickListener() {
        return mNextClickListener;
    }

    public View.OnClickListener getCloseClickListener() {
        return mCloseClickListener;
    }

    public View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public View.OnClickListener getZoomClickListener() {
        return mZoomClickListener;
    }
}
