/*
 * Declares the typed handle for a layout of eight numbered TextViews, pict1View through pict8View,
 * with no layout variables. A subclass passes the root and the eight views in numeric order. The
 * constructor stores them and passes a local field count of 0, since nothing is observed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyDetailFeaturePictsViewBinding extends ViewDataBinding {
  public final TextView pict1View;

  public final TextView pict2View;

  public final TextView pict3View;

  public final TextView pict4View;

  public final TextView pict5View;

  public final TextView pict6View;

  public final TextView pict7View;

  public final TextView pict8View;

  public RentPropertyDetailFeaturePictsViewBinding(DataBindingComponent _bindingComponent,
      View _root, TextView pict1View, TextView pict2View, TextView pict3View, TextView pict4View,
      TextView pict5View, TextView pict6View, TextView pict7View, TextView pict8View) {
    super(_bindingComponent, _root, 0);
    this.pict1View = pict1View;
    this.pict2View = pict2View;
    this.pict3View = pict3View;
    this.pict4View = pict4View;
    this.pict5View = pict5View;
    this.pict6View = pict6View;
    this.pict7View = pict7View;
    this.pict8View = pict8View;
  }
}
