/*
 * Holds the floating bar's buttons view and suggestion text view. The constructor stores both and
 * registers zero observed fields with ViewDataBinding, so the bar has no bound variables and the
 * binding watches nothing.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public abstract class MsPropertyDetailSubFloatBarBinding extends ViewDataBinding {

    public final MsButtonsView buttonsView;

    public final TextView suggestTextView;

    public MsPropertyDetailSubFloatBarBinding(DataBindingComponent _bindingComponent, View _root,
        MsButtonsView buttonsView, TextView suggestTextView) {
        super(_bindingComponent, _root, 0);
        this.buttonsView = buttonsView;
        this.suggestTextView = suggestTextView;
    }
}
