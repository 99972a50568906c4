/*
 * A no-argument Kotlin callback that cancels the activity's points task through TaskUtil and
 * returns Unit, the value Kotlin callers expect from a function with no result.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap;

import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SurroundingMapInvokeFunction
  implements Function0
{
  public final MsSurroundingMapActivity activity;
  
  public SurroundingMapInvokeFunction(MsSurroundingMapActivity msSurroundingMapActivity)
  {
    activity = msSurroundingMapActivity;
  }
  
  public final Object invoke()
  {
    TaskUtil.cancel(activity.getPointsTask());
    return Unit.INSTANCE;
  }
}
