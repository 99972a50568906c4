/*
 * Shows the activity's overlay view once the watched view has scrolled down, and hides it again
 * when back at the top.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb;

import android.view.View;

public final class ScrollVisibilityListener implements View.OnScrollChangeListener {
  public final KrPropertyDetailReservationWebViewActivity activity;

  public ScrollVisibilityListener(KrPropertyDetailReservationWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // Hidden while the page is scrolled to the top
    activity.getBinding().overlayView.setVisibility(scrollY <= 0 ? View.GONE : View.VISIBLE);
  }
}
