/*
 * Exposes the two layouts of the inspection view and holds the click listener that the subclass
 * stores and attaches on its next binding pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;

public abstract class InspectionViewBinding extends ViewDataBinding {
    public final LinearLayout parentLayout;
    public final LinearLayout inspectionLayout;
    /**
     * Null until setClickListener is called; the binding pass then attaches it as is.
     */
    public PersonalizeClickListener mClickListener;

    public InspectionViewBinding(DataBindingComponent _bindingComponent, View _root,
                                    LinearLayout parentLayout, LinearLayout inspectionLayout) {
        super(_bindingComponent, _root, 0);
        this.parentLayout = parentLayout;
        this.inspectionLayout = inspectionLayout;
    }
    public abstract void setClickListener(PersonalizeClickListener clickListener);
}
