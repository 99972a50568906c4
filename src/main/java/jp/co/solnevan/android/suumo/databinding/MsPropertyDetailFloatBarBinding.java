/*
 * Holds typed references to the floating bar's buttons view, spacer and suggestion text, so
 * callers can update them directly; the subclass supplies the binding behaviour.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public abstract class MsPropertyDetailFloatBarBinding extends ViewDataBinding {
    /**
     * The buttons view, spacer and suggestion text are reached only through these fields, because
     * no bound variable writes to them.
     */
    public final MsButtonsView buttonsView;
    public final Space spaceView;
    public final TextView suggestTextView;

    public MsPropertyDetailFloatBarBinding(DataBindingComponent bindingComponent, View root_, MsButtonsView buttonsView, Space spaceView, TextView suggestTextView) {
        // No local fields are observed, so only invalidateAll can mark this binding dirty.
        super(bindingComponent, root_, 0);
        this.buttonsView = buttonsView;
        this.spaceView = spaceView;
        this.suggestTextView = suggestTextView;
    }
}
