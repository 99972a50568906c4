/*
 * On any click, posts a new one-shot Event carrying Unit to the activity's view model finish
 * event, and leaves the reaction to that event's observers.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class ReservationButtonClickListener implements View.OnClickListener {
  public final KrPropertyDetailReservationWebViewActivity activity;

  public ReservationButtonClickListener(KrPropertyDetailReservationWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.getViewModel().getFinishEvent().setValue(new Event<>(Unit.INSTANCE));
  }
}
