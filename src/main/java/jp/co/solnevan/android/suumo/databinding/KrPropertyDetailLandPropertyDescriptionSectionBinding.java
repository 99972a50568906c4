/*
 * Abstract binding for the land property description section. It holds the rows table, three
 * LinearLayout blocks with their label TextViews, a separate valueOne TextView, and the ViewData
 * last passed to setData. The generated subclass implements setData and maps each view to one
 * ViewData field, and getData returns that stored data. inflate creates the binding from the
 * section layout through ViewDataBinding.inflateInternal with the default binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandPropertyDescriptionSection;

public abstract class KrPropertyDetailLandPropertyDescriptionSectionBinding extends ViewDataBinding {
  public KrPropertyDetailLandPropertyDescriptionSection.ViewData mData;

  public final KrPropertyDetailInfoTable table;

  /**
   * The subclass hides each block as a whole when the text for the label declared after it is
   * blank, while valueOne is hidden by itself.
   */
  public final LinearLayout blockOne;

  public final TextView labelOne;

  public final TextView valueOne;

  public final LinearLayout blockTwo;

  public final TextView labelTwo;

  public final LinearLayout blockThree;

  public final TextView labelThree;

  public KrPropertyDetailLandPropertyDescriptionSectionBinding(DataBindingComponent _bindingComponent,
      View _root, KrPropertyDetailInfoTable table, LinearLayout blockOne,
      TextView labelOne, TextView valueOne, LinearLayout blockTwo, TextView labelTwo,
      LinearLayout blockThree, TextView labelThree) {
    // No observable local fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.table = table;
    this.blockOne = blockOne;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.blockTwo = blockTwo;
    this.labelTwo = labelTwo;
    this.blockThree = blockThree;
    this.labelThree = labelThree;
  }

  public abstract void setData(KrPropertyDetailLandPropertyDescriptionSection.ViewData data);

  public KrPropertyDetailLandPropertyDescriptionSection.ViewData getData() {
    return mData;
  }

  public static KrPropertyDetailLandPropertyDescriptionSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KrPropertyDetailLandPropertyDescriptionSectionBinding>inflateInternal(inflater, jp.co.solnevan.android.suumo.R.layout.ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
