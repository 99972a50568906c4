/*
 * Exposes the area card's text view and its click handler, the only variable. The implementation
 * forwards that handler to the card through the binding component's adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for the area card; the click handler goes to the card.
 */
public abstract class MatchingPropertyConditionsAreaViewBinding extends ViewDataBinding {
    public final TextView areaTextView;
    public View.OnClickListener mHandler;

    public abstract void setClickListener(View.OnClickListener listener);

    public MatchingPropertyConditionsAreaViewBinding(DataBindingComponent _bindingComponent, View _root, TextView areaTextView) {
        super(_bindingComponent, _root, 0);
        this.areaTextView = areaTextView;
    }
}
