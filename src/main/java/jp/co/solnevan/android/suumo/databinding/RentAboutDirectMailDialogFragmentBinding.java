/*
 * Holds three views of a dialog layout: a frame, a scroll view and a border view. It has no bound
 * variables and observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentAboutDirectMailDialogFragmentBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final ScrollView scrollView;

  public final View topBorderView;

  public RentAboutDirectMailDialogFragmentBinding(DataBindingComponent component, View view
    , FrameLayout frameLayout
    , ScrollView scrollView
    , View topBoarder
    ) {
    // Passes zero as the observed field count, so no field change reaches this binding.
    super(component, view, 0);
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.topBorderView = topBoarder;
  }

}
