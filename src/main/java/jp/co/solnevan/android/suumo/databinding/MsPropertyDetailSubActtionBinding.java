/*
 * Holds the sub-action row's buttons view, its action text view and one listener variable. The
 * subclass's setClickListener casts the given listener into mActionHandler and schedules a rebind
 * that attaches it to the action text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

import app.detail.sub.PropertyDetailSubActionClickListener;

public abstract class MsPropertyDetailSubActtionBinding extends ViewDataBinding {

    public final MsButtonsView buttonsView;

    public final TextView actionTextView;

    /**
     * No getter exposes this field; the subclass reads it directly while binding.
     */
    public PropertyDetailSubActionClickListener mActionHandler;

    public MsPropertyDetailSubActtionBinding(DataBindingComponent _bindingComponent, View _root,
        MsButtonsView buttonsView, TextView actionTextView) {
        super(_bindingComponent, _root, 0);
        this.buttonsView = buttonsView;
        this.actionTextView = actionTextView;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);
}
