/*
 * Declares a location row body made of a Button and a TextView. It has two bound variables, the
 * location text and a click listener, and each is set through an abstract setter that the subclass
 * implements.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailInfoTableLocationRowBodyBinding extends ViewDataBinding {
    public final Button locationButton;
    public final TextView locationTextView;
    // variables
    public java.lang.String mLocationText;
    /**
     * A plain View.OnClickListener, unlike the ClickDispatcher listeners of the decoration
     * section.
     */
    public View.OnClickListener mClickListener;

    public KrPropertyDetailInfoTableLocationRowBodyBinding(DataBindingComponent _bindingComponent, View _root
        , Button locationButton
        , TextView locationTextView
    ) {
        super(_bindingComponent, _root, 0);
        this.locationButton = locationButton;
        this.locationTextView = locationTextView;
    }
    //setters
    public abstract void setLocationText(java.lang.String LocationText);
    public abstract void setClickListener(View.OnClickListener ClickListener);
}
