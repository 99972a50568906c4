/*
 * Runs one step of a zoom-layout animation. Type 0 casts the target to MoveAnimation and advances
 * it; any other type casts it to ScaleAnimation and animates it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view;

public final class ZoomAnimationRunnable
  implements Runnable
{
  public final int type;
  public final Object target;
  
  public ZoomAnimationRunnable(Object target, int type) {
    this.type = type;
    this.target = target;
  }
  
  public final void run()
  {
    // A type that does not match the target's class fails here with a ClassCastException.
    switch (type)
    {
    case 0: 
      ((MsRoomMapZoomLayout.MoveAnimation)target).advance();
      break;
    default: 
      ((MsRoomMapZoomLayout.ScaleAnimation)target).animate();
    }
  }
}
