/*
 * Holds the views of a range slider layout: a Material RangeSlider, three top TextViews (from,
 * center, to) and three bottom labels (min, mid, max). The constructor stores each view in a final
 * field. No variables are bound, so the local field count passed to ViewDataBinding is zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;

public abstract class RentRentconditionsSliderviewBinding extends ViewDataBinding {
  public final TextView bottomMaxLabel;

  public final TextView bottomMidLabel;

  public final TextView bottomMinLabel;

  public final RangeSlider slider;

  public final TextView topTextViewCenter;

  public final TextView topTextViewFrom;

  public final TextView topTextViewTo;

  public RentRentconditionsSliderviewBinding(DataBindingComponent dataBindingComponent, View root,
      TextView bottomMaxLabel, TextView bottomMidLabel, TextView bottomMinLabel,
      RangeSlider slider, TextView topTextViewCenter, TextView topTextViewFrom,
      TextView topTextViewTo) {
    super(dataBindingComponent, root, 0);
    this.bottomMaxLabel = bottomMaxLabel;
    this.bottomMidLabel = bottomMidLabel;
    this.bottomMinLabel = bottomMinLabel;
    this.slider = slider;
    this.topTextViewCenter = topTextViewCenter;
    this.topTextViewFrom = topTextViewFrom;
    this.topTextViewTo = topTextViewTo;
  }
}
