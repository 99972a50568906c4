/*
 * Holds a border View, a title TextView and the title string of a large-title layout. The subclass
 * implements setTitle to store mTitle and rebind, and getTitle reads the stored value back.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentKarteViewLargeTitleItemBinding extends ViewDataBinding {

  public final View borderView;


  public final TextView titleText;

  public String mTitle;

  public RentKarteViewLargeTitleItemBinding(DataBindingComponent bindingComponent, View root,
      View borderView, TextView titleText) {
    super(bindingComponent, root, 0);
    this.borderView = borderView;
    this.titleText = titleText;
  }

  public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }
}
