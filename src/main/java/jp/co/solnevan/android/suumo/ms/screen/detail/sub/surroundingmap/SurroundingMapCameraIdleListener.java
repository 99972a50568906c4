/*
 * When the map camera stops moving, stores the visible region's bounds on the activity, but only
 * while the activity has no bounds yet.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap;

import com.google.android.gms.maps.GoogleMap;

public final class SurroundingMapCameraIdleListener
  implements GoogleMap.OnCameraIdleListener
{
  public final MsSurroundingMapActivity activity;
  public final GoogleMap map;
  
  public SurroundingMapCameraIdleListener(MsSurroundingMapActivity msSurroundingMapActivity, GoogleMap googleMap)
  {
    activity = msSurroundingMapActivity;
    map = googleMap;
  }
  
  public final void onCameraIdle()
  {
    MsSurroundingMapActivity msSurroundingMapActivity = activity;
    // Only the first idle camera position is recorded
    if (msSurroundingMapActivity.getBounds() != null) {
      return;
    }
    // Later idle events change nothing unless the activity's bounds have been set back to null
    // first.
    msSurroundingMapActivity.setBounds(map.getProjection().getVisibleRegion().latLngBounds);
  }
}
