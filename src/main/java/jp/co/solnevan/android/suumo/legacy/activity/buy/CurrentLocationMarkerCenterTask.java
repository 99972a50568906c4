/*
 * Scrolls the map so the current-location marker lands horizontally centred and vertically centred
 * in the container height left after subtracting the slide view's height, plus 25 pixels, animated
 * over 500 ms.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;

/**
 * 現在地マーカーを地図中央に表示します.
 */
public final class CurrentLocationMarkerCenterTask implements Runnable {

    /** アクティビティ. */
    public final BuyKrCurrentLocationMapActivity activity;
    
    /** 現在地マーカー. */
    public final Marker marker;

    /**
     * コンストラクタ.
     * @param activity アクティビティ
     * @param marker 現在地マーカー
     */
    public CurrentLocationMarkerCenterTask(BuyKrCurrentLocationMapActivity activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }
    
    /** {@inheritDoc} */
    @Override
    public void run() {
        Point markerPoint = activity.googleMap.getProjection().toScreenLocation(marker.getPosition());
        // Example: a 1080x1600 container with a 600-pixel slide view gives a target of (540, (1600
        // - 600) / 2 + 25) = (540, 525).
        Point centerPoint = new Point(activity.mapContainer.getWidth() / 2, (activity.mapContainer.getHeight() - activity.mapSlideView.getHeight()) / 2 + 25);
        // scrollBy moves the camera by the pixel gap between marker and target, so the marker ends
        // on the target point.
        activity.googleMap.animateCamera(CameraUpdateFactory.scrollBy(markerPoint.x - centerPoint.x, markerPoint.y - centerPoint.y), 500, null);
    }
}
