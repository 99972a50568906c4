/*
 * Routes taps on the property detail screen back to the activity, with one listener instance per
 * action code. Each code leads to one of four behaviours: opening the property map, opening the
 * description screen with the quick visit info and contents title, recording a jukatsu tap, or
 * moving to the model room page. Several codes share a behaviour.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment;
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil;

public final class MsPropertyDetailClickListener
  implements View.OnClickListener
{
  /**
   * Fixed at construction. Codes 0 and 7 open the map, 2 and 8 open the description, 4 and 6 move
   * to the model room page, and 1, 3 and 5 record a tap.
   */
  public final int action;
  public final MsPropertyDetailActivity activity;

  public MsPropertyDetailClickListener(MsPropertyDetailActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.action)
    {
    case 0:
      this.activity.startActivity(MsDetailUtil.INSTANCE.createPropertyMapIntent(this.activity, this.activity.getDetailResponse()));
      return;
    case 1:
      this.activity.trackJukatsuTap(true);
      return;
    case 2:
      this.activity.startActivity(MsDetailUtil.INSTANCE.createDescriptionIntent(this.activity, this.activity.getDetailResponse(), this.activity.getQuickVisitInfo(), this.activity.getContentsTitle()));
      return;
    case 3:
      // Codes 3 and 5 both pass false, unlike code 1 and the default branch.
      this.activity.trackJukatsuTap(false);
      return;
    case 4:
      this.activity.moveToPage(0, MsPropertyDetailModelRoomFragment.class.getCanonicalName(), "403", true);
      return;
    case 5:
      this.activity.trackJukatsuTap(false);
      return;
    case 6:
      this.activity.moveToPage(0, MsPropertyDetailModelRoomFragment.class.getCanonicalName(), "403", true);
      return;
    case 7:
      this.activity.startActivity(MsDetailUtil.INSTANCE.createPropertyMapIntent(this.activity, this.activity.getDetailResponse()));
      return;
    case 8:
      this.activity.startActivity(MsDetailUtil.INSTANCE.createDescriptionIntent(this.activity, this.activity.getDetailResponse(), this.activity.getQuickVisitInfo(), this.activity.getContentsTitle()));
      return;
    // Any other code, including negative values or values above 8, records a jukatsu tap with
    // true, the same as code 1.
    default:
      this.activity.trackJukatsuTap(true);
      return;
    }
  }
}
