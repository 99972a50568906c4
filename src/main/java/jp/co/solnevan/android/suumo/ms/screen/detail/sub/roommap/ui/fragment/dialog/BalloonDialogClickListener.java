/*
 * Handles clicks on a balloon dialog, with the behaviour fixed by the action code given at
 * construction. Action 0 dismisses the fragment and then tells its listener that the balloon was
 * cancelled. Any other code leaves the dialog open and passes the fragment's balloon info and room
 * title to the listener's selection callback.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog;

import android.view.View;

public final class BalloonDialogClickListener
  implements View.OnClickListener
{
  /**
   * 0 selects the cancel path; every other value, for example 1, selects the select path.
   */
  public final int action;
  public final MsBalloonDialogFragment fragment;
  
  public BalloonDialogClickListener(MsBalloonDialogFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    MsBalloonDialogFragment balloonFragment = this.fragment;
    switch (this.action)
    {
    case 0:
      // Dismiss the balloon and report the cancellation
      balloonFragment.dismiss();
      MsBalloonDialogFragment.DialogListener cancelListener = balloonFragment.getListener();
      // With no listener set, the dialog is still dismissed but nothing is reported.
      if (cancelListener != null) {
        balloonFragment.getTag();
        cancelListener.onBalloonCancelled();
      }
      return;
    default: 
      // Report the selected balloon without dismissing
      MsBalloonDialogFragment.DialogListener selectListener = balloonFragment.getListener();
      if (selectListener != null)
      {
        balloonFragment.getTag();
        selectListener.onBalloonSelected(balloonFragment.getBalloonInfo(), balloonFragment.getRoomTitle());
      }
      return;
    }
  }
}
