/*
 * Declares the popular-pictures container binding: a ConstraintLayout and the Flow helper inside
 * it that arranges the items it references. Both are handed in by the constructor, and the binding
 * has no bindable variables and no observable local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertylistPopularPictsViewBinding extends ViewDataBinding {
    @NonNull
    public final Flow pictFlow;
    @NonNull
    public final ConstraintLayout pictsLayout;

    public RentPropertylistPopularPictsViewBinding(DataBindingComponent _bindingComponent, View _root, Flow pictFlow, ConstraintLayout pictsLayout
        ) {
        super(_bindingComponent, _root, 0
        );
        this.pictFlow = pictFlow;
        this.pictsLayout = pictsLayout;
    }

}
