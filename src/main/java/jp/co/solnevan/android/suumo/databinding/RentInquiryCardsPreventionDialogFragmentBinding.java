/*
 * Abstract binding for the prevention dialog that stores a message and three handlers, which
 * implementations receive through the setters. The binding component is typed Object and the
 * caller supplies the local field count, so the implementation decides both. No getters are
 * declared, so the public fields are read directly, and assigning them does not go through the
 * setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog.PreventionDialogClickListener;

public abstract class RentInquiryCardsPreventionDialogFragmentBinding extends ViewDataBinding {
    // variables
    public String messageText;
    public View.OnClickListener okHandler;
    public PreventionDialogClickListener cancelHandler;
    public PreventionDialogClickListener closeHandler;

    public RentInquiryCardsPreventionDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMessageText(String messageText);

    /**
     * Only the ok setter takes a View.OnClickListener, kept as given. The other two take a
     * PreventionDialogClickListener directly.
     */
    public abstract void setOkHandler(View.OnClickListener okHandler);

    public abstract void setCancelHandler(PreventionDialogClickListener cancelHandler);

    public abstract void setCloseHandler(PreventionDialogClickListener closeHandler);
}
