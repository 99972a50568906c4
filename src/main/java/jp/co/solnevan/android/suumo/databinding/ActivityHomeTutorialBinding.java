/*
 * Abstract data-binding base for the home tutorial layout that exposes its tutorial
 * ConstraintLayout as a final field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeTutorialBinding extends ViewDataBinding {

  public final ConstraintLayout tutorialLayout;

  public ActivityHomeTutorialBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout tutorialLayout) {
    // The 0 passed on is the count of observable local fields, and this layout has none.
    super(_bindingComponent, _root, 0);
    this.tutorialLayout = tutorialLayout;
  }
}
