/*
 * Holds the five views of a single-value slider block: a RangeSlider, one centered top label and
 * three bottom labels. It declares no variables, so a binding of this type only exposes views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

public abstract class MatchingPropertyListConditionModalSingleSliderViewBinding extends ViewDataBinding {
    public final TextView bottomMaxLabel;
    public final TextView bottomMidLabel;
    public final TextView bottomMinLabel;
    public final RangeSlider slider;
    public final TextView topTextViewCenter;

    public MatchingPropertyListConditionModalSingleSliderViewBinding(DataBindingComponent _bindingComponent, View _root, TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider, TextView topTextViewCenter) {
        // Passing 0 declares that there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.bottomMaxLabel = bottomMaxLabel;
        this.bottomMidLabel = bottomMidLabel;
        this.bottomMinLabel = bottomMinLabel;
        this.slider = slider;
        this.topTextViewCenter = topTextViewCenter;
    }
}
