/*
 * Declares the bindable state of a layout with a container, two texts and one button: a visibility
 * flag, primary and secondary text, and the button's text, left icon and click listener. The
 * public fields keep the last values passed to the abstract setters, which
 * ActivityxMspropertylistZeroLayoutBindingImpl implements and applies to its views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityxMspropertylistZeroLayoutBinding extends ViewDataBinding {

    // fields
    public String buttonText;
    public android.view.View.OnClickListener buttonClickListener;
    public Boolean visible;
    public String primaryText;
    public android.graphics.drawable.Drawable buttonDrawable;
    public String secondaryText;

    // methods
    public abstract void setButtonText(String buttonText);

    public abstract void setButtonClickListener(android.view.View.OnClickListener buttonClickListener);

    public abstract void setVisible(Boolean visible);

    public abstract void setButtonDrawable(android.graphics.drawable.Drawable buttonDrawable);

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setPrimaryText(String primaryText);


    // constructor
    public ActivityxMspropertylistZeroLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        // Hands localFieldCount to ViewDataBinding; the Impl passes 0 because none of these values
        // is observed.
        super(bindingComponent, root, localFieldCount);
    }

}
