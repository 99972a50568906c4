/*
 * Static helpers for Google Maps screens: a Play Services availability check that shows an error
 * dialog, camera moves to a zoom and target, and zoom calculations that fit an area into the map
 * fragment's view. calcBoundsByDistance turns a center and a radius in metres into a
 * north-east/south-west pair and hands it to calcMaxZoomForBounds, which measures both spans
 * against the view size. The zoom helpers need the fragment's view to exist and be laid out.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.GooglePlayServicesErrorDialogFragment;

import calvizo.core.util.DisplayUtil;
import calvizo.maps.util.CameraUtil;

/**
 * マップ表示
 */
public class MapUtil {

    /**
     * Google Play Services エラーダイアログを表示します。<br />
     * @param activity
     * @return 表示した場合はtrue
     */
    public static boolean showPlayServicesErrorIfUnavailable(FragmentActivity activity, String tag) {
        // Any status other than SUCCESS shows the dialog, with the status passed on to it, and
        // returns true; false means SUCCESS was reported and no dialog was shown.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            DialogUtil.showDialogByClass(activity.getSupportFragmentManager(),
                    null, tag, GooglePlayServicesErrorDialogFragment.class, status, 573);
            return true;
        }
        return false;
    }

    /**
     * マップの表示するズームレベル指定 <br/>
     * ・即座にカメラ移動する.
     *
     * @param gmap
     * @param latLng
     */
    public static void moveCameraToZoom(GoogleMap gmap, float zoom, LatLng latLng) {
        // Only zoom and target are set, so bearing and tilt take the builder's defaults rather
        // than keeping the camera's current ones.
        CameraPosition cp = new CameraPosition.Builder().zoom(zoom).target(latLng).build();
        gmap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
    }

    /**
     * マップの表示するズームレベル指定 <br/>
     * ・アニメーションでカメラ移動する.
     *
     * @param gmap
     * @param latLng
     */
    public static void animateCameraToZoom(GoogleMap gmap, float zoom, LatLng latLng) {
        CameraPosition cp = new CameraPosition.Builder().zoom(zoom).target(latLng).build();
        gmap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
    }

    /**
     * 指定の座標を基準に GMapViewのwidth/height に最大でズームするのズーム値を取得.
     *
     * GoogleMap fragment のサイズ(width, height)と、検索座標(lat/lng)から、map表示が入るズーム値を取得
     *
     * @param context
     * @param mapFragment
     * @param center
     * @param radiusMeters
     * @return
     */
    public static float calcBoundsByDistance(Context context, SupportMapFragment mapFragment, LatLng center,
            long radiusMeters) {
        float tmpLat = 0.0f;
        float tmpLng = 0.0f;
        float distAdite = 1.0f;

        float radiusGoal = radiusMeters;
        float result[] = new float[1];

        int tmpMax = 100;

        // Searches for the longitude offset whose east-west distance at the center's latitude
        // equals the radius. The offset grows by the step; on overshoot it steps back and the step
        // shrinks tenfold, for at most 100 passes unless the distance matches exactly. For 1000 m
        // near the equator, where one degree is about 111 km, steps of 1, 0.1 and 0.01 all
        // overshoot and are undone, so the search goes on in 0.001-degree steps and finer.
        for (int i = 0; i < tmpMax; i++) {
            tmpLng += distAdite;
            Location.distanceBetween(center.latitude, center.longitude, center.latitude, center.longitude + tmpLng,
                    result);
            if (Float.compare(result[0], radiusGoal) == 0) {
                break;
            }
            if (result[0] > radiusGoal) {
                tmpLng -= distAdite;
                distAdite = distAdite / 10;
            }
        }

        distAdite = 1.0f;

        result = new float[1];

        // The same search along the meridian gives the latitude offset, found separately because a
        // degree of longitude shrinks with latitude while a degree of latitude barely changes.
        for (int i = 0; i < tmpMax; i++) {
            tmpLat += distAdite;
            Location.distanceBetween(center.latitude, center.longitude, center.latitude + tmpLat, center.longitude,
                    result);

            if (Float.compare(result[0], radiusGoal) == 0) {
                break;
            }
            if (result[0] > radiusGoal) {
                tmpLat -= distAdite;
                distAdite = distAdite / 10;
            }
        }

        ArrayList<LatLng> list = new ArrayList<LatLng>();
        list.add(new LatLng(center.latitude + tmpLat, center.longitude + tmpLng)); // NE
        list.add(new LatLng(center.latitude - tmpLat, center.longitude - tmpLng)); // SW

        // Perform the max zoom calculation along all points
        return calcMaxZoomForBounds(context, mapFragment, list.get(0), list.get(1), 0, 0);
    }

    /**
     * 指定の座標を基準に GMapViewのwidth/height に最大でズームするのズーム値を取得.
     *
     * GoogleMap fragment のサイズ(width, height)と、検索座標(lat/lng)から、map表示が入るズーム値を取得
     *
     * @param context
     * @param mapFragment
     * @param point1
     * @param point2
     * @param paddingWest
     * @param paddingEast
     * @return
     */
    public static float calcMaxZoomForBounds(Context context, SupportMapFragment mapFragment, LatLng point1,
            LatLng point2, int paddingWest, int paddingEast) {
        float[] resultSide1 = new float[1];
        // This span runs east-west along point1's latitude and is set against the view width in dp
        // minus paddingEast; the second span runs north-south and is set against the height minus
        // paddingWest.
        Location.distanceBetween(point1.latitude, point1.longitude, point1.latitude, point2.longitude, resultSide1);

        // getView() is null before the fragment's view is created, which throws here, and before
        // layout the width and height are 0.
        float maxZoomRadius1 = CameraUtil.calculateZoomLevel(
                (DisplayUtil.pxToDp(mapFragment.getView().getWidth(), context) - paddingEast), resultSide1[0],
                point1.latitude);

        float[] resultSide2 = new float[1];
        Location.distanceBetween(point1.latitude, point1.longitude, point2.latitude, point1.longitude, resultSide2);
        float maxZoomRadius2 = CameraUtil.calculateZoomLevel(
                (DisplayUtil.pxToDp(mapFragment.getView().getHeight(), context) - paddingWest), resultSide2[0],
                point1.latitude);

        // Use the smallest of all values
        return Math.min(maxZoomRadius1, maxZoomRadius2);
    }

    // p1とp2の中間点を、indexとmarginの差に応じてずらした座標を返す
    public static double computeOffsetCenter(double p1, double p2, int size, int index, int margin) {
        // Starting from half the signed gap makes the result the midpoint when index equals
        // margin; otherwise the midpoint shifts by a times half of |index - margin|. Example: p1 =
        // 10, p2 = 0, size = 10, index = 2, margin = 0 gives offset 5, a = 10 / 8 = 1.25 and a
        // result of 0 + 5 + 1.25 = 6.25.
        double offset = (p1 - p2) / 2;
        if (index != margin) {
            // When size - index - margin is 0 this double division gives infinity, or NaN when p1
            // equals p2, and that value reaches the result.
            double a = Math.abs(p1 - p2) / (size - index - margin);
            if (index <= margin) {
                offset = offset - a * Math.abs(index - margin) / 2;
            } else {
                offset = offset + a * Math.abs(index - margin) / 2;
            }
        }
        return p2 + offset;
    }

}
