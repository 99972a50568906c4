package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexStaffCommentView;

/**
 * Base binding for a staff comment: a comment TextView, an embedded CalsaDexInfoTable, and
 * the Staff that the subclass setter stores.
 */
public abstract class CalsaDexStaffCommentViewBinding extends ViewDataBinding {
  public CalsaDexStaffCommentView.Staff staff;
  public final TextView commentView;
  public final CalsaDexInfoTable infoTable;

  public CalsaDexStaffCommentViewBinding(DataBindingComponent _bindingComponent,
      View _root, TextView commentView,
      CalsaDexInfoTable infoTable) {
    // A local field count of zero means no observable is watched.
    super(_bindingComponent, _root, 0);
    this.commentView = commentView;
    this.infoTable = infoTable;
  }

  public abstract void setStaff(CalsaDexStaffCommentView.Staff staff);
}
