/*
 * Abstract binding for the new house property description section. It holds two LinearLayout
 * blocks, their TextViews, the rows table and the ViewData last set. The subclass implements
 * setData and maps the views to the data: blockOne and labelOne to the area use, the table to the
 * rows, valueOne to the lead, and blockTwo with valueTwo to the occupancy date. getData returns
 * the stored data, which is null before setData.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailNewHousePropertyDescriptionSection;

public abstract class KrPropertyDetailNewHousePropertyDescriptionSectionBinding extends ViewDataBinding {
  public KrPropertyDetailNewHousePropertyDescriptionSection.ViewData mData;

  public final LinearLayout blockOne;

  public final TextView labelOne;

  public final KrPropertyDetailInfoTable table;

  public final TextView valueOne;

  public final LinearLayout blockTwo;

  public final TextView valueTwo;

  public KrPropertyDetailNewHousePropertyDescriptionSectionBinding(DataBindingComponent _bindingComponent,
      View _root, LinearLayout blockOne, TextView labelOne,
      KrPropertyDetailInfoTable table, TextView valueOne, LinearLayout blockTwo,
      TextView valueTwo) {
    // Zero local fields means no observable inside the data triggers a rebind; only setData and
    // invalidateAll do.
    super(_bindingComponent, _root, 0);
    this.blockOne = blockOne;
    this.labelOne = labelOne;
    this.table = table;
    this.valueOne = valueOne;
    this.blockTwo = blockTwo;
    this.valueTwo = valueTwo;
  }

  public abstract void setData(KrPropertyDetailNewHousePropertyDescriptionSection.ViewData data);

  public KrPropertyDetailNewHousePropertyDescriptionSection.ViewData getData() {
    return mData;
  }

  public static KrPropertyDetailNewHousePropertyDescriptionSectionBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the section layout with the default binding component.
    return ViewDataBinding.<KrPropertyDetailNewHousePropertyDescriptionSectionBinding>inflateInternal(inflater,
        jp.co.solnevan.android.suumo.R.layout.ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection,
        root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
