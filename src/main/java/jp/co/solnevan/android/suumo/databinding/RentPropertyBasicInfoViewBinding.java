/*
 * Declares the typed handle for the basic-information section of a rent property detail screen. It
 * holds final references to the section's child views, which the constructor hands in once. It
 * also holds one mutable mVisible value that a subclass sets and applies during its binding pass.
 * Callers read the view fields directly and call setVisible to mark the section visible for the
 * next binding pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView;

public abstract class RentPropertyBasicInfoViewBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor. The subclass's constructor
   * chooses which inflated view fills each slot.
   */
  public final RentPropertyDetailVerticalInquiryButtonsView basicSectionAdvanceExtraButtonsView;

  public final View basicSectionBeginView;

  public final RentInfoTable basicSectionInfoTable;

  public final RentPropertyDetailInquiryButtonsView basicSectionInquiryButtonsView;

  public final RentPropertyDetailInquiryTitleView basicSectionInquiryTitleView;

  public final RentPropertyDetailPropertySummaryView basicSectionPropertySummaryView;

  public final LinearLayout contentLayout;

  /**
   * Null until setVisible runs. In the shown subclass, a binding pass that happens first passes
   * this null on to the adapter.
   */
  public Boolean mVisible;

  public RentPropertyBasicInfoViewBinding(DataBindingComponent _bindingComponent,
      View _root,
      RentPropertyDetailVerticalInquiryButtonsView basicSectionAdvanceExtraButtonsView, View basicSectionBeginView,
      RentInfoTable basicSectionInfoTable, RentPropertyDetailInquiryButtonsView basicSectionInquiryButtonsView,
      RentPropertyDetailInquiryTitleView basicSectionInquiryTitleView,
      RentPropertyDetailPropertySummaryView basicSectionPropertySummaryView, LinearLayout contentLayout) {
    // The 0 tells ViewDataBinding that this binding observes no observable fields, so field change
    // callbacks never arrive.
    super(_bindingComponent, _root, 0);
    this.basicSectionAdvanceExtraButtonsView = basicSectionAdvanceExtraButtonsView;
    this.basicSectionBeginView = basicSectionBeginView;
    this.basicSectionInfoTable = basicSectionInfoTable;
    this.basicSectionInquiryButtonsView = basicSectionInquiryButtonsView;
    this.basicSectionInquiryTitleView = basicSectionInquiryTitleView;
    this.basicSectionPropertySummaryView = basicSectionPropertySummaryView;
    this.contentLayout = contentLayout;
  }

  /**
   * Takes no argument, so it can only move the state one way. The shown subclass sets mVisible to
   * TRUE and schedules a rebind.
   */
  public abstract void setVisible();
}
