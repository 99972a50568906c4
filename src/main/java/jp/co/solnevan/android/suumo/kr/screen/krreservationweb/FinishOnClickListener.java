/*
 * Dialog button listener that closes the activity owning the given web view client, whatever
 * button was pressed.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
  public final KrPropertyDetailReservationWebViewActivity.KrPropertyDetailReservationWebViewClient client;

  public FinishOnClickListener(KrPropertyDetailReservationWebViewActivity.KrPropertyDetailReservationWebViewClient client) {
    this.client = client;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    client.getActivity().finish();
  }
}
