/*
 * Abstract binding for the land base info section layout. It holds the info table, the title and
 * notice TextViews, the container, and the ViewData last passed to setData. The static inflate
 * method builds it through ViewDataBinding.inflateInternal with the section's layout id and the
 * default binding component. The generated subclass implements setData, which writes the mData
 * that getData reads.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandBaseInfoSection;

public abstract class KrPropertyDetailLandBaseInfoSectionBinding extends ViewDataBinding {
  public KrPropertyDetailLandBaseInfoSection.ViewData mData;

  public final KrPropertyDetailInfoTable table;

  public final TextView titleView;

  public final TextView noticeView;

  public final LinearLayout containerLayout;

  public KrPropertyDetailLandBaseInfoSectionBinding(DataBindingComponent _bindingComponent,
      View _root, KrPropertyDetailInfoTable table, TextView titleView, TextView noticeView,
      LinearLayout containerLayout) {
    // Zero local fields means this layout observes nothing inside its data, which matches
    // onFieldChange returning false in the subclass.
    super(_bindingComponent, _root, 0);
    this.table = table;
    this.titleView = titleView;
    this.noticeView = noticeView;
    this.containerLayout = containerLayout;
  }

  public abstract void setData(KrPropertyDetailLandBaseInfoSection.ViewData data);

  /**
   * Null until setData has been called.
   */
  public KrPropertyDetailLandBaseInfoSection.ViewData getData() {
    return mData;
  }

  public static KrPropertyDetailLandBaseInfoSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KrPropertyDetailLandBaseInfoSectionBinding>inflateInternal(inflater, jp.co.solnevan.android.suumo.R.layout.ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
