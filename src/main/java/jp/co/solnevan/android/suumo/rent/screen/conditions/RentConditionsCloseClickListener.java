/*
 * Closes the RentConditionsActivity it was built with by calling finish() on it whenever the view
 * it is attached to is clicked.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions;

import android.view.View;

public final class RentConditionsCloseClickListener implements View.OnClickListener {
  public final RentConditionsActivity activity;

  public RentConditionsCloseClickListener(RentConditionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
