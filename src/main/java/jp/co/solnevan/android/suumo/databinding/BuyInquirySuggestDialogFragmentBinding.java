/*
 * Abstract binding for a dialog layout with a ButtonsView and a close ImageButton; it stores both
 * views and declares no variables or observable fields, passing a local field count of 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public abstract class BuyInquirySuggestDialogFragmentBinding extends ViewDataBinding {
    public final ButtonsView buttonsView;

    public final ImageButton closeButton;

    public BuyInquirySuggestDialogFragmentBinding(DataBindingComponent bindingComponent, View root
        , ButtonsView buttonsView
        , ImageButton closeButton
        ) {
        super(bindingComponent, root, 0);
        this.buttonsView = buttonsView;
        this.closeButton = closeButton;
    }

}
