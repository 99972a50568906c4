/*
 * Holds the two views of the recommendation header row and declares no variables, so nothing is
 * bound to it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyListItemRecommendHeaderBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final ImageView triangleImage;

    /**
     * Unlike the other bindings here, this constructor puts the views before the
     * DataBindingComponent, so callers must follow this order.
     */
    public MsPropertyListItemRecommendHeaderBinding(View _root, ImageView triangleImage, LinearLayout rootLayout,
                                                    DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;

        this.triangleImage = triangleImage;
    }
}
