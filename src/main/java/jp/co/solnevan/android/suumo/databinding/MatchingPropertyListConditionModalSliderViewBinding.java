/*
 * Holds the seven views of a range slider block: a RangeSlider with three labels above it (from,
 * center, to) and three below it (min, mid, max). It declares no variables, so the binding is a
 * typed view holder and the subclass tracks only a dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

public abstract class MatchingPropertyListConditionModalSliderViewBinding extends ViewDataBinding {
    public final TextView bottomMaxLabel;
    public final TextView bottomMidLabel;
    public final TextView bottomMinLabel;
    public final RangeSlider slider;
    public final TextView topTextViewCenter;
    public final TextView topTextViewFrom;
    public final TextView topTextViewTo;

    public MatchingPropertyListConditionModalSliderViewBinding(DataBindingComponent _bindingComponent, View _root, TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel, RangeSlider slider, TextView topTextViewCenter, TextView topTextViewFrom, TextView topTextViewTo) {
        // 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.bottomMaxLabel = bottomMaxLabel;
        this.bottomMidLabel = bottomMidLabel;
        this.bottomMinLabel = bottomMinLabel;
        this.slider = slider;
        this.topTextViewCenter = topTextViewCenter;
        this.topTextViewFrom = topTextViewFrom;
        this.topTextViewTo = topTextViewTo;
    }
}
