/*
 * Declares a section binding whose only variable is a raw ArrayList of rows for its info table. It
 * inflates its layout through the data binding library with the process-wide default component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public abstract class KrPropertyDetailCommonRoundTableSectionBinding extends ViewDataBinding {
    public ArrayList mRows;
    public final KrPropertyDetailInfoTable infoTable;

    public KrPropertyDetailCommonRoundTableSectionBinding(DataBindingComponent bindingComponent, View root,
            KrPropertyDetailInfoTable infoTable) {
        super(bindingComponent, root, 0);
        this.infoTable = infoTable;
    }
    public abstract void setRows(ArrayList rows);

  public ArrayList getRows() {
    return mRows;
  }

  /**
   * inflateInternal builds this binding from the named layout, and with attachToRoot true the
   * inflated view is added to root. The component is whatever DataBindingUtil holds as its
   * default, which stays null unless one was set.
   */
  public static KrPropertyDetailCommonRoundTableSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KrPropertyDetailCommonRoundTableSectionBinding>inflateInternal(inflater, jp.co.solnevan.android.suumo.R.layout.ui_buy_krpropertydetail_common_round_table_section, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
