/*
 * Holds eleven views of the property list map screen, among them the toolbar, a SyleFenMenuView, a
 * search bottom sheet, a location button and icon, and a RecyclerView list with its container and
 * header. The constructor takes them in one fixed order, different from the field order, and
 * stores each in a final field. No variables are bound, so the local field count is zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.view.SyleFenMenuView;

public abstract class RentRentpropertylistmapBinding extends ViewDataBinding {
  public final FrameLayout contentLayout;

  public final FrameLayout listContainer;

  public final FrameLayout listContainerHeader;

  public final LinearLayout listBehaviorLayout;

  public final RecyclerView listView;

  public final ImageView locationIcon;

  public final SyleFenMenuView menuView;

  public final LinearLayout searchBottomSheetLayout;

  public final Button searchLocationButton;

  public final TextView sortLabel;

  public final Toolbar toolbar;

  /**
   * Callers must pass the views in this parameter order. Two views of the same type, such as the
   * FrameLayouts or the LinearLayouts, still compile if swapped but end up in the wrong fields.
   */
  public RentRentpropertylistmapBinding(DataBindingComponent dataBindingComponent, View root,
      ImageView locationIcon, FrameLayout contentLayout,
      LinearLayout searchBottomSheetLayout, LinearLayout listBehaviorLayout,
      FrameLayout listContainer, RecyclerView listView, SyleFenMenuView menuView,
      FrameLayout listContainerHeader, Button searchLocationButton, TextView sortLabel,
      Toolbar toolbar) {
    super(dataBindingComponent, root, 0);
    this.locationIcon = locationIcon;
    this.contentLayout = contentLayout;
    this.searchBottomSheetLayout = searchBottomSheetLayout;
    this.listBehaviorLayout = listBehaviorLayout;
    this.listContainer = listContainer;
    this.listView = listView;
    this.menuView = menuView;
    this.listContainerHeader = listContainerHeader;
    this.searchLocationButton = searchLocationButton;
    this.sortLabel = sortLabel;
    this.toolbar = toolbar;
  }
}
