/*
 * Abstract binding for the location tutorial screen with one variable, a click listener, kept in
 * the public field mClickListener that the subclass fills and binds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TutorialLocationFragmentBinding extends ViewDataBinding {

    public View.OnClickListener mClickListener;

    /**
     * _localFieldCount is passed through; the subclass passes 0.
     */
    public TutorialLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

}
