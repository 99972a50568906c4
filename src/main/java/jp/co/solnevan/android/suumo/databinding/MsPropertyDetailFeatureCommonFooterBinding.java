/*
 * Holds twelve view references for a property detail footer and binds no variables. The
 * constructor stores each view it receives as a final field. With no setters or dirty flags, any
 * content has to be set on the views themselves.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView;

public abstract class MsPropertyDetailFeatureCommonFooterBinding extends ViewDataBinding {
  public final TextView titleTextView;

  public final AspectImageView imageView;

  public final LinearLayout rootLayout;

  public final Space spacer;

  public final Button button;

  public final FrameLayout frameLayout;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  public final View divider;

  public final DgMsInfoTable infoTable;

  public final View separator;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final DgMsQuickVisitInfoView quickVisitInfoView;

  public MsPropertyDetailFeatureCommonFooterBinding(Object _bindingComponent, View _root,
      TextView titleTextView, AspectImageView imageView,
      LinearLayout rootLayout, Space spacer, Button button, FrameLayout frameLayout, View divider,
      DgMsInfoTable infoTable, View separator, LinearLayout leftLayout, LinearLayout rightLayout,
      DgMsQuickVisitInfoView quickVisitInfoView) {
    // Zero local observable fields and no variables, so this class never schedules a rebind of its
    // own.
    super(_bindingComponent, _root, 0);
    this.titleTextView = titleTextView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.button = button;
    this.frameLayout = frameLayout;
    this.divider = divider;
    this.infoTable = infoTable;
    this.separator = separator;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.quickVisitInfoView = quickVisitInfoView;
  }
}
