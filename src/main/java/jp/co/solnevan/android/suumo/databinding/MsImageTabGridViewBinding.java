/*
 * Declares the binding for the image-tab grid layout. It exposes its GridLayout, more Button and
 * container LinearLayout as final fields, which the constructor sets once. The layout has no
 * variables, so a subclass only has to track a dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

public abstract class MsImageTabGridViewBinding extends ViewDataBinding {

    public final GridLayout itemsGridLayout;
    public final Button moreButton;
    public final LinearLayout containerLayout;


    public MsImageTabGridViewBinding(DataBindingComponent _bindingComponent, View _root,
        GridLayout itemsGridLayout,
        Button moreButton,
        LinearLayout containerLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.itemsGridLayout = itemsGridLayout;
        this.moreButton = moreButton;
        this.containerLayout = containerLayout;
    }
}
