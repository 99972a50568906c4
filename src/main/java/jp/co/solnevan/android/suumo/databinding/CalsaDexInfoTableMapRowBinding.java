/*
 * Base binding for a map row: it holds the CardView passed in and the MapRow that the subclass
 * setter stores, which getMapRow returns.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;

public abstract class CalsaDexInfoTableMapRowBinding extends ViewDataBinding {
  public CalsaDexInfoTable.MapRow mMapRow;
  public final CardView cardView;

  public CalsaDexInfoTableMapRowBinding(DataBindingComponent _bindingComponent, View _root,
      CardView cardView) {
    // Zero local fields means this binding observes nothing, so rebinds come only from the setter
    // or invalidateAll.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
  }

  public abstract void setMapRow(CalsaDexInfoTable.MapRow mapRow);

    public CalsaDexInfoTable.MapRow getMapRow() {
        return mMapRow;
    }
}
