/*
 * Abstract binding for a two-button dialog that holds both buttons and their two click listeners,
 * leaving the listener setters to the implementation that applies them.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RalvoVelInputCancelPopupDialogFragmentBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;

    /**
     * Written only by the subclass setters; null until one of them is called.
     */
    public View.OnClickListener mCancelHandler;
    public View.OnClickListener mConfirmListener;

    public RalvoVelInputCancelPopupDialogFragmentBinding(DataBindingComponent bindingComponent, View root,
        Button cancelButton, Button confirmButton) {
        // Passes 0 local fields, because this layout observes no observable objects.
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
    public abstract void setCancelHandler(View.OnClickListener cancelHandler);
    public abstract void setConfirmListener(View.OnClickListener confirmListener);
}
