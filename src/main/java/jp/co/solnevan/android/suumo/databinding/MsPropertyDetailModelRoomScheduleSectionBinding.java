/*
 * Abstract binding for the model-room schedule section. It holds two heading and body texts, the
 * acceptance-period text, a border, a calendar layout and an MsQuickVisitInfoView, and its static
 * inflate builds an instance from the schedule-section layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView;

public abstract class MsPropertyDetailModelRoomScheduleSectionBinding extends ViewDataBinding {
  public final TextView acceptancePeriod;

  public final View borderView;

  public final TextView bodyText;

  public final LinearLayout calendarLayout;

  public final TextView headText;

  public final MsQuickVisitInfoView quickVisitInfoView;

  /**
   * Parameters come in this order, not the field order; three of them are TextViews, so a swap
   * still compiles but puts texts in the wrong fields.
   */
  public MsPropertyDetailModelRoomScheduleSectionBinding(DataBindingComponent _bindingComponent, View _root,
      TextView acceptancePeriod, TextView bodyText, View borderView,
      LinearLayout calendarLayout, TextView headText, MsQuickVisitInfoView quickVisitInfoView) {
    super(_bindingComponent, _root, 0);
    this.acceptancePeriod = acceptancePeriod;
    this.bodyText = bodyText;
    this.borderView = borderView;
    this.calendarLayout = calendarLayout;
    this.headText = headText;
    this.quickVisitInfoView = quickVisitInfoView;
  }

    /**
     * component becomes the DataBindingComponent of the returned binding; with attachToRoot false
     * the view is not added to root.
     */
    public static MsPropertyDetailModelRoomScheduleSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MsPropertyDetailModelRoomScheduleSectionBinding>inflateInternal(inflater, R.layout.fragment_buy_mspropertydetailmodelroom_schedule_section, root, attachToRoot, component);
    }
}
