/*
 * Holds the view handles of a list screen (a toolbar, a subheading TextView and a RecyclerView)
 * and the heading and subheading strings. A subclass passes the views in through the constructor
 * and implements the setters that store each string and schedule a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentJukoListActivityBinding extends ViewDataBinding {

  public final TextView subheadingText;


  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public String heading;

  public String subheading;

  public RentJukoListActivityBinding(DataBindingComponent bindingComponent, View root,
      TextView subheadingText, RecyclerView recyclerView, Toolbar toolbar) {
    // No observable fields are tracked, so the strings reach the views only through the setters.
    super(bindingComponent, root, 0);
    this.subheadingText = subheadingText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setHeading(String heading);

  public abstract void setSubheading(String subheading);
}
