/*
 * Abstract holder for the comparison view's line layout that exposes a top line view and a bottom
 * line view. It has no variables, so nothing is ever bound into them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UiBuyMspropertydetailComparisonviewLineLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final View topLine;

    public UiBuyMspropertydetailComparisonviewLineLayoutBinding(DataBindingComponent _bindingComponent, View _root
        , View bottomLine
        , View topLine
    ) {
        super(_bindingComponent, _root, 0);
        this.bottomLine = bottomLine;
        this.topLine = topLine;
    }
}
