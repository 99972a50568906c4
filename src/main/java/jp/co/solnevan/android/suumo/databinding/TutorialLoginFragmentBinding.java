/*
 * Abstract binding for the login tutorial screen, holding a login and a register click listener in
 * public fields that the subclass sets and binds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TutorialLoginFragmentBinding extends ViewDataBinding {

    /**
     * Each listener field is written only by its matching setter in the subclass and read in
     * executeBindings.
     */
    public View.OnClickListener mLoginClickListener;
    public View.OnClickListener mRegisterClickListener;

    /**
     * _localFieldCount is passed through; the subclass passes 0.
     */
    public TutorialLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLoginClickListener(@Nullable View.OnClickListener LoginClickListener);

    public abstract void setRegisterClickListener(@Nullable View.OnClickListener RegisterClickListener);

}
