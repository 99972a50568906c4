/*
 * Holds ten TextViews, pict1 to pict10, as final fields, with no variables and nothing to observe.
 * Each view is set once by the constructor from the parameter in the same position.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the shop detail feature pictograms (layout ui_rent_rentshopdetailfeatureview); the
 * layout binds no variable.
 */
public abstract class CalsaDexFeaturePictsViewBinding extends ViewDataBinding {
    /** The ten feature labels, shown two to a row. */
    public final TextView pict1;

    public final TextView pict2;

    public final TextView pict3;

    public final TextView pict4;

    public final TextView pict5;

    public final TextView pict6;

    public final TextView pict7;

    public final TextView pict8;

    public final TextView pict9;

    public final TextView pict10;

    /**
     * Parameter order is fixed: the subclass passes bindings[1] through bindings[10] here, so
     * reordering either side swaps the labels.
     */
    protected CalsaDexFeaturePictsViewBinding(DataBindingComponent _bindingComponent, View _root,
            TextView pict1, TextView pict2, TextView pict3, TextView pict4, TextView pict5, TextView pict6, TextView pict7, TextView pict8, TextView pict9, TextView pict10) {
        // The 0 means no observable fields, matching a layout without variables, so the base class
        // tracks nothing for change events.
        super(_bindingComponent, _root, 0);
        this.pict1 = pict1;
        this.pict2 = pict2;
        this.pict3 = pict3;
        this.pict4 = pict4;
        this.pict5 = pict5;
        this.pict6 = pict6;
        this.pict7 = pict7;
        this.pict8 = pict8;
        this.pict9 = pict9;
        this.pict10 = pict10;
    }
}
