/*
 * Concrete binding for the property list map layout that binds no variables and keeps a single
 * dirty flag. The constructor forwards all eleven views to the superclass, marks the root and
 * calls invalidateAll, so a new instance reports pending bindings until executeBindings clears the
 * flag. invalidateAll sets the flag to 1 and requests a rebind, and executeBindings only resets
 * it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.view.SyleFenMenuView;

public class RentRentpropertylistmapBindingImpl extends RentRentpropertylistmapBinding {

  /**
   * Maps eleven view ids to binding slots 1 to 11; the slot numbers follow this list, not the
   * constructor's parameter order.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.menuView, 2);
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.searchBottomSheetLayout, 4);
    sViewsWithIds.put(R.id.searchLocationButton, 5);
    sViewsWithIds.put(R.id.listBehavior, 6);
    sViewsWithIds.put(R.id.listContainer, 7);
    sViewsWithIds.put(R.id.listContainerHeader, 8);
    sViewsWithIds.put(R.id.sortButton, 9);
    sViewsWithIds.put(R.id.closeButton, 10);
    sViewsWithIds.put(R.id.listView, 11);
  }

  /**
   * Zero means no rebind is pending, and 1 is the only other value written.
   */
  public long mDirtyFlags;

  public RentRentpropertylistmapBindingImpl(DataBindingComponent bindingComponent, View root,
      ImageView locationIcon, FrameLayout contentLayout,
      LinearLayout searchBottomSheetLayout, LinearLayout listBehaviorLayout,
      FrameLayout listContainer, RecyclerView listView, SyleFenMenuView menuView,
      FrameLayout listContainerHeader, Button searchLocationButton, TextView sortLabel,
      Toolbar toolbar) {
    super(bindingComponent, root, locationIcon, contentLayout, searchBottomSheetLayout, listBehaviorLayout, listContainer, listView, menuView, listContainerHeader, searchLocationButton, sortLabel, toolbar);
    setRootTag(root);
    // Without this call the flag would stay 0 after construction, as it does in the slider and
    // photo page item bindings.
    invalidateAll();
  }

  @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No bound variables: executing the bindings only clears the dirty flags.
  @Override public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
