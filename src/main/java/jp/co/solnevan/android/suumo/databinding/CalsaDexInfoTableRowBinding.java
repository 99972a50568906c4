/*
 * Base binding for a text row: it keeps the TextRow that the subclass setter stores and returns it
 * from getTextRow, and it passes the local field count straight to the base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;

public abstract class CalsaDexInfoTableRowBinding extends ViewDataBinding {
  public CalsaDexInfoTable.TextRow mTextRow;

  public abstract void setTextRow(CalsaDexInfoTable.TextRow textRow);

  public CalsaDexInfoTableRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    public CalsaDexInfoTable.TextRow getTextRow() {
        return mTextRow;
    }
}
