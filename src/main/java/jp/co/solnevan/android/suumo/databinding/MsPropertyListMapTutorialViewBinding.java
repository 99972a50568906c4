/*
 * Declares the base of the tutorial view binding. It holds the condition TextView and two
 * ContentsBindingClickListener fields, and leaves the listener setters to the implementation.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.ContentsBindingClickListener;

public abstract class MsPropertyListMapTutorialViewBinding extends ViewDataBinding {
    public final TextView conditionText;

    public ContentsBindingClickListener secondaryListener;
    public ContentsBindingClickListener primaryListener;

    public MsPropertyListMapTutorialViewBinding(DataBindingComponent _bindingComponent, View _root
        , TextView conditionText
        ) {
        super(_bindingComponent, _root, 0);
        this.conditionText = conditionText;
    }
    /**
     * Takes a plain View.OnClickListener although the field is a ContentsBindingClickListener, so
     * an implementation has to cast the argument.
     */
    public abstract void setSecondaryListener(View.OnClickListener BackListener);
    public abstract void setPrimaryListener(ContentsBindingClickListener Listener);
}
