/*
 * Holds the views of a slider row: a title, a top-center label, the RangeSlider, and bottom min,
 * mid and max labels. The constructor only stores the views it is given in final fields and
 * declares no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

public abstract class MatchingPropertyConditionsSingleSliderBinding extends ViewDataBinding {
    public final TextView bottomMaxLabel;
    public final TextView bottomMidLabel;
    public final TextView bottomMinLabel;
    public final RangeSlider slider;
    public final TextView title;
    public final TextView topCenterLabel;

    public MatchingPropertyConditionsSingleSliderBinding(DataBindingComponent _bindingComponent, View _root
        , TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider
        , TextView title, TextView topCenterLabel) {
        // Zero observed fields, so no field-change tracking is set up.
        super(_bindingComponent, _root, 0);
        this.bottomMaxLabel = bottomMaxLabel;
        this.bottomMidLabel = bottomMidLabel;
        this.bottomMinLabel = bottomMinLabel;
        this.slider = slider;
        this.title = title;
        this.topCenterLabel = topCenterLabel;
    }
}
