/*
 * Abstract binding for a recommendation section that exposes only its root LinearLayout, declares
 * no variable setters and passes 0 observable local fields to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyDetailRecommendViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public RentPropertyDetailRecommendViewBinding(DataBindingComponent _bindingComponent, View _root
        ,android.widget.LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

}
