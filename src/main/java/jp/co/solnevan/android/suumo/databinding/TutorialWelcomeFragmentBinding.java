/*
 * Abstract binding for the welcome tutorial screen with a start and a skip listener, stored as
 * TutorialWelcomeClickListener although the setters accept any View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tutorial.TutorialWelcomeClickListener;

public abstract class TutorialWelcomeFragmentBinding extends ViewDataBinding {

    /**
     * Both fields are filled only through the subclass setters, which cast the incoming listener
     * to this type.
     */
    public TutorialWelcomeClickListener mSkipClickListener;
    public TutorialWelcomeClickListener mStartClickListener;

    /**
     * _localFieldCount is passed through; the subclass passes 0.
     */
    public TutorialWelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSkipClickListener(@Nullable View.OnClickListener SkipClickListener);

    public abstract void setStartClickListener(@Nullable View.OnClickListener StartClickListener);

}
