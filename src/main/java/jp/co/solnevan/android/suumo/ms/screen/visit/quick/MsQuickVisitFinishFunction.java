/*
 * A Kotlin Function0 that finishes a stored MsQuickVisitActivity when invoked, with the index
 * fixed at construction picking the case.
 */
package jp.co.solnevan.android.suumo.ms.screen.visit.quick;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MsQuickVisitFinishFunction implements Function0 {
  public final int index;

  public final MsQuickVisitActivity activity;

  public MsQuickVisitFinishFunction(MsQuickVisitActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    BaseActivity activity = this.activity;
    // Every branch ends the same way, calling finish() and returning Unit.INSTANCE. Index 0, 1 or
    // 2 only adds the static initMarker read first, while any other index, say 5, goes straight to
    // finish().
    switch (index) {
      case 0: {
        // the value is unused; the read only touches MsQuickVisitActivity's static state
        int initMarker = MsQuickVisitActivity.initMarker;
        activity.finish();
        return Unit.INSTANCE;
      }
      case 1: {
        int initMarker = MsQuickVisitActivity.initMarker;
        activity.finish();
        return Unit.INSTANCE;
      }
      case 2: {
        int initMarker = MsQuickVisitActivity.initMarker;
        activity.finish();
        return Unit.INSTANCE;
      }
      default:
        activity.finish();
        return Unit.INSTANCE;
    }
  }
}
