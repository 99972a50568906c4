/*
 * Holds the map container and the noLatlngLayout view, with no bindable variables; both are
 * assigned once in the constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MylistMapViewBinding extends ViewDataBinding {

    public MylistMapViewBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.FrameLayout mapLayout
        , android.widget.LinearLayout noLatlngLayout
        ) {
        // Zero observed fields and no setters, so this binding has no values of its own to push
        // into views.
        super(_bindingComponent, _root, 0);
        this.mapLayout = mapLayout;
        this.noLatlngLayout = noLatlngLayout;
    }

    @Nullable
    public final FrameLayout mapLayout;
    @Nullable
    public final LinearLayout noLatlngLayout;

}
