/*
 * Base for a personalize change-type view binding, holding one click listener that the
 * implementation applies to a button.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;

public abstract class PersonalizeChangeTypeViewBinding extends ViewDataBinding {

    /**
     * Null until setClickHandler is called; no getter is declared here.
     */
    public PersonalizeClickListener mClickHandler;

    public abstract void setClickHandler(PersonalizeClickListener clickHandler);

    /**
     * Takes the binding component as a plain Object and passes the local field count on unchanged.
     */
    public PersonalizeChangeTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
