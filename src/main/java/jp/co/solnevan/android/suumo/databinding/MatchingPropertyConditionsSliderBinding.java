/*
 * Holds the views of a slider row with from, center and to labels on top, the RangeSlider, and
 * bottom min, mid and max labels. The constructor only stores the seven views in final fields; it
 * declares no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

public abstract class MatchingPropertyConditionsSliderBinding extends ViewDataBinding {
    public final TextView bottomMaxLabel;
    public final TextView bottomMidLabel;
    public final TextView bottomMinLabel;
    public final RangeSlider slider;
    public final TextView topCenterLabel;
    public final TextView topFromLabel;
    public final TextView topToLabel;

    public MatchingPropertyConditionsSliderBinding(DataBindingComponent _bindingComponent, View _root
        , TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider
        , TextView topCenterLabel, TextView topFromLabel, TextView topToLabel) {
        // Zero observed fields, so no field-change tracking is ever set up.
        super(_bindingComponent, _root, 0);
        this.bottomMaxLabel = bottomMaxLabel;
        this.bottomMidLabel = bottomMidLabel;
        this.bottomMinLabel = bottomMinLabel;
        this.slider = slider;
        this.topCenterLabel = topCenterLabel;
        this.topFromLabel = topFromLabel;
        this.topToLabel = topToLabel;
    }
}
