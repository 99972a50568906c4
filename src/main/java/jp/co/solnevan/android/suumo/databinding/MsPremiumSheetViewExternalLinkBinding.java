/*
 * Abstract binding for a layout with a single link TextView and a click listener. The constructor
 * receives the TextView already found, the abstract setter's implementation writes the listener
 * field, and getClickListener reads it back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

public abstract class MsPremiumSheetViewExternalLinkBinding extends ViewDataBinding {

    public final TextView linkTextView;
    public View.OnClickListener mClickListener;

    public abstract void setClickListener(View.OnClickListener OnEventListener);

    public MsPremiumSheetViewExternalLinkBinding(DataBindingComponent _bindingComponent, View _root, TextView linkTextView) {
        super(_bindingComponent, _root, 0);
        this.linkTextView = linkTextView;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
