/*
 * Holds direct references to the fifteen views of a property sub-detail screen layout, so callers
 * reach them as fields instead of looking them up by id. The subclass receives every view already
 * resolved and passes them all up through the single constructor. The constructor stores each view
 * once, and the final fields never change afterwards. The base class is told that the layout
 * tracks no observable fields, which matches a subclass that never reacts to field changes.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsGaldaZoActivityBinding extends ViewDataBinding {
  public final jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView actionLayout;
  public final android.widget.FrameLayout contentLayout;
  public final jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView columnsView;
  public final jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView footerLayout;
  public final View panoramaBorderView;
  public final android.widget.TextView panoramaHeaderView;
  public final jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view.MsPanoramasView panoramasView;
  public final jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView photoGridView;
  public final View pointBorderView;
  public final jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView pointColumnsView;
  public final android.widget.TextView pointHeaderView;
  public final android.widget.LinearLayout pointTypeLayout;
  public final android.widget.TextView pointTypeTextView;
  public final androidx.appcompat.widget.Toolbar toolbar;

  /** The container of the charm section (R.id.charm). */
  public final android.view.ViewGroup charm;

  /**
   * Arguments are matched by position, and several share a type: two MsColumnsView, two border
   * Views and three TextViews. Swapping columnsView with pointColumnsView, or panoramaHeaderView
   * with pointHeaderView, still compiles but puts the wrong view in each field. Both the field
   * order and the subclass's call follow this same order, so a new view has to be added at the
   * same position in all three places.
   */
  public MsGaldaZoActivityBinding(DataBindingComponent bindingComponent, View root
    , jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView actionLayout
    , android.widget.FrameLayout contentLayout
    , jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView columnsView
    , jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView footerLayout
    , View panoramaBorderView
    , android.widget.TextView panoramaHeaderView
    , jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view.MsPanoramasView panoramasView
    , jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView photoGridView
    , View pointBorderView
    , jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView pointColumnsView
    , android.widget.TextView pointHeaderView
    , android.widget.LinearLayout pointTypeLayout
    , android.widget.TextView pointTypeTextView
    , androidx.appcompat.widget.Toolbar toolbar
    , android.view.ViewGroup charm
  ) {
    // The third argument is the local observable field count. Zero matches the subclass's
    // onFieldChange, which always returns false.
    super(bindingComponent, root, 0);
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.columnsView = columnsView;
    this.footerLayout = footerLayout;
    this.panoramaBorderView = panoramaBorderView;
    this.panoramaHeaderView = panoramaHeaderView;
    this.panoramasView = panoramasView;
    this.photoGridView = photoGridView;
    this.pointBorderView = pointBorderView;
    this.pointColumnsView = pointColumnsView;
    this.pointHeaderView = pointHeaderView;
    this.pointTypeLayout = pointTypeLayout;
    this.pointTypeTextView = pointTypeTextView;
    this.toolbar = toolbar;
    this.charm = charm;
  }
}
