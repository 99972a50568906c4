/*
 * Passes each touch event on the zoom layout to one of the layout's two detectors, chosen by
 * pointer count. The chosen detector's result is returned as the handled flag.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomLayoutTouchListener
  implements View.OnTouchListener
{
  public final MsRoomMapZoomLayout zoomLayout;
  
  public ZoomLayoutTouchListener(MsRoomMapZoomLayout zoomLayout)
  {
    this.zoomLayout = zoomLayout;
  }
  
  public final boolean onTouch(View v, MotionEvent event)
  {
    MsRoomMapZoomLayout zoomLayout = this.zoomLayout;
    
    // An event whose time equals the layout's last recorded event time is reported as handled and
    // reaches neither detector.
    if (zoomLayout.getLastEventTime() == event.getEventTime()) return true;
    
    // Single pointer goes to the gesture detector, multi-touch to the scale detector
    if (event.getPointerCount() == 1) {
      return zoomLayout.getGestureDetector().onTouchEvent(event);
    }
    
    return zoomLayout.getScaleDetector().onTouchEvent(event);
  }
}
