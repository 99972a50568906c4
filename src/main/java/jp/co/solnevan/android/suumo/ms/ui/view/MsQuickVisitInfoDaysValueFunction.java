/*
 * A Function0 that returns one of the view's two binding day views, picked by index.
 */
package jp.co.solnevan.android.suumo.ms.ui.view;

import kotlin.jvm.functions.Function0;

public final class MsQuickVisitInfoDaysValueFunction implements Function0 {
  public final int index;
  
  public final MsQuickVisitInfoDaysView view;
  
  public MsQuickVisitInfoDaysValueFunction(MsQuickVisitInfoDaysView view, int index) {
    this.index = index;
    this.view = view;
  }
  
  @Override
  public final Object invoke() {
    // Index 0 gives firstDayView, and any other index, such as 1 or -1, gives secondDayView, read
    // from binding on each call.
    switch (index) {
      case 0: 
        return view.binding.firstDayView;
      default:
        return view.binding.secondDayView;
    }
  }
}
