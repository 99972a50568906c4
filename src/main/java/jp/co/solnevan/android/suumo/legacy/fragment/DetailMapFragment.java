/*
 * Shows a map for one target location and draws overlays on it: a route from the current location
 * or from a railway station to the target marker, the stops of a named bus line, and bus stops
 * within 400 m of the map center. Entry points such as showTargetMarker, startLocationSearch,
 * showStationDirections and requestBusStops all use googleMap, which is set only in onMapReady;
 * that method then calls the host's onMapSetupFinished. Each network request keeps its ApiTask in
 * a field, and a second request of the same kind is ignored until the matching callback clears
 * that field. The callbacks remove the shared progress dialog by tag, add markers, and fill
 * marker-to-point maps that the click handlers read. Route results are cached per station in
 * directionResults, so asking again for a known station redraws the route without calling the
 * routes API.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.BusAroundRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.BusStopRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.GoogleMapsGeocodePrefectureRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.GoogleMapsRoutesRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RailwayLineStationRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusStopResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.GoogleMapsGeocodePrefectureResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.GoogleMapsRoutesResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayLineStationResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.ExternalApi;
import jp.co.solnevan.android.suumo.legacy.ws.MasterApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.BusAroundParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.BusStopParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.GoogleMapsGeocodePrefectureParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.GoogleMapsRoutesParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.RailwayLineStationParser;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;
import calvizo.core.util.UrlBuilderUtil;

/**
 * All map state lives in public fields shared with the inner callback classes: the target marker
 * and its original options, the overlays currently drawn, the per-station route cache and one
 * in-flight task per API. Dialog tags decide what a cancel does: "progress" only stops the work,
 * while "progressBack" and "alertBack" also finish the activity.
 */
public class DetailMapFragment extends BaseFragment implements View.OnClickListener,
        GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener, OnMapReadyCallback {

    /**
     * 経路情報
     */
    public static class DirectionResult {
        /**
         * Polyline built by joining every step of every leg of the first route, so its first point
         * is where the route begins.
         */
        public PolylineOptions polylineOptions;
        /**
         * Length of the first leg in kilometers, rounded to one decimal, or -1 when the route has
         * no legs.
         */
        public float distanceKm;
        /**
         * Set only for station routes; null marks a route from the current location, which changes
         * the marker text and the source reported to the listener.
         */
        public String stationName;
        /**
         * Filled from the railway line station response and used as the route origin on later
         * requests for the same station key.
         */
        public LatLng stationLocation;
        /**
         * Camera target that centers the route viewport after the uneven MAP_PADDING margins are
         * taken into account.
         */
        public LatLng mapCenter;
        /**
         * Highest zoom at which the padded route viewport still fits the map view.
         */
        public float zoomLevel;
    }

    /**
     * 現在地取得リスナクラス
     */
    public class SuumoLocationTaskCallback implements SuumoLocationClient.OnLocationResultListener {

        /**
         * Clearing locationClient lets startLocationSearch run again; the dialog opened there
         * under "progress" is closed before the alert.
         */
        @Override
        public void onLocationError(int error) {
            locationClient = null;
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            String body = getString(R.string.msg_common_no_search_location_error_dialog_body);
            DialogUtil.showAlertDialog(getFragmentManager(), null, "alert", "", body);
        }

        /**
         * The "progress" dialog stays open here; requestRoutes is passed true so it does not open
         * a second one, and the routes callback closes it.
         */
        @Override
        public void onLocationFound(double latitude, double longitude) {
            locationClient = null;
            enableMyLocation();
            requestRoutes(new LatLng(latitude, longitude), null, true);
        }

        /**
         * Looks up an active fragment manager first because this also runs from onDestroyView and
         * onCancelled2, when the fragment may already be leaving its manager.
         */
        @Override
        public void onLocationFinished() {
            locationClient = null;
            FragmentManager manager = DialogUtil.getActiveFragmentManager(DetailMapFragment.this);
            if (manager != null) {
                DialogUtil.removeDialog(manager, "progress");
            }
        }
    }

    /**
     * 経路情報取得APIコールバッククラス
     */
    public class GoogleMapsRoutesTaskCallback implements ApiTask.Callback<GoogleMapsRoutesResponseDto> {

        /**
         * Null for a route from the current location; otherwise the directionResults key whose
         * cached entry receives the result.
         */
        private final String stationKey;

        /**
         * The key is kept per request, so a result is always written to the entry that was asked
         * for, whatever was selected afterwards.
         */
        public GoogleMapsRoutesTaskCallback(String stationKey) {
            this.stationKey = stationKey;
        }

        /**
         * Clears the task field so requestRoutes accepts a new request; the dialog is removed only
         * if a manager is still active.
         */
        @Override
        public void onCancelled() {
            routesTask = null;
            FragmentManager manager = DialogUtil.getActiveFragmentManager(DetailMapFragment.this);
            if (manager != null) {
                DialogUtil.removeDialog(manager, "progress");
            }
        }

        /**
         * The alert uses the "alertBack" tag, the tag that onPositiveClick and onCancelled2 treat
         * as closing the screen.
         */
        @Override
        public void onError(int errorType, int message) {
            routesTask = null;
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            String body = getString(R.string.msg_common_communication_error_alert_dialog_body);
            DialogUtil.showAlertDialog(getFragmentManager(), null, "alertBack", "", body);
        }

        /**
         * Turns the first route into a DirectionResult (polyline, distance, camera center and
         * zoom) and draws it through showDirections.
         */
        @Override
        public void onSuccess(GoogleMapsRoutesResponseDto response) {

            // Cleared first so that the redraw, or any request started from it, is not blocked by
            // this finished task.
            routesTask = null;
            // Current-location routes get a fresh, uncached result; station routes fill the cache
            // entry that RailwayLineStationTaskCallback created with the station location and
            // name.
            DirectionResult directionResult;
            if (stationKey == null) {
                directionResult = new DirectionResult();
            } else {
                directionResult = directionResults.get(stationKey);
            }

            // An empty route list is handled like a communication error, so nothing is drawn and
            // the dialog is closed.
            if (ArrayUtil.isNullOrEmpty(response.routes)) {
                DialogUtil.removeDialog(getFragmentManager(), "progress");
                String body = getString(R.string.msg_common_communication_error_alert_dialog_body);
                DialogUtil.showAlertDialog(getFragmentManager(), null, "alertBack", "", body);
                return;
            }

            // routes の結果の先頭を取得する
            GoogleMapsRoutesResponseDto.Route route = response.routes.get(0);

            // polyline は結果の route の legs に含まれてくる
            PolylineOptions polyline = new PolylineOptions();
            // Steps are appended in order, leg after leg, so the polyline runs continuously from
            // origin to destination. After the polyline is stored, the first leg's distance,
            // treated as meters, is converted to kilometers with one decimal: 1234 gives
            // Math.round(12.34) = 12, then 1.2; 1250 gives Math.round(12.5) = 13, then 1.3.
            for (GoogleMapsRoutesResponseDto.Route.Leg leg : route.legs) {
                for (GoogleMapsRoutesResponseDto.Route.Leg.Steps step : leg.steps) {
                    // stepsの一つ一つのポリラインを逐一連結
                    polyline.addAll(step.polyline);
                }
            }
            directionResult.polylineOptions = polyline;

            // 最初の leg(legsは一区間の経路情報) から distanceMeters の値を取得
            directionResult.distanceKm = (ArrayUtil.isNullOrEmpty(route.legs)) ? -1 : Math.round(route.legs.get(0).distance / 100.0F) / 10.0F;

            // 中心座標を算出
            int[] adjustBounds = MAP_PADDING;
            // MAP_PADDING is north, east, south, west, so latitude uses indexes 0 and 2 (100 and
            // 40 dp) against the map height converted to dp; the larger north margin moves the
            // center so the route clears the top of the view.
            double centerLat = MapUtil.computeOffsetCenter(
                    route.viewport.northeast.latitude,
                    route.viewport.southwest.latitude,
                    DisplayUtil.pxToDp(mapFragment.getView().getHeight(), getActivity()),
                    /*north, south*/ adjustBounds[0], adjustBounds[2]);
            // Longitude uses indexes 1 and 3 (80 and 80 dp) against the map width; with equal
            // margins the offset is symmetric.
            double centerLng = MapUtil.computeOffsetCenter(
                    route.viewport.northeast.longitude,
                    route.viewport.southwest.longitude,
                    DisplayUtil.pxToDp(mapFragment.getView().getWidth(), getActivity()),
                    /*east, west*/  adjustBounds[1], adjustBounds[3]);
            directionResult.mapCenter = new LatLng(centerLat, centerLng);
            // The zoom is chosen so the viewport fits after removing the summed margins, 140 dp
            // vertically and 160 dp horizontally. The map view must already be laid out, because
            // its height and width are read.
            directionResult.zoomLevel = MapUtil.calcMaxZoomForBounds(getActivity(), mapFragment,
                    route.viewport.northeast, route.viewport.southwest,
                    adjustBounds[0] + adjustBounds[2], adjustBounds[1] + adjustBounds[3]);

            // The dialog is removed before drawing so the info window of the target marker is not
            // covered.
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            showDirections(directionResult);
        }
    }

    /**
     * 駅の経路情報を取得するAPIコールバッククラス
     */
    public class RailwayLineStationTaskCallback implements ApiTask.Callback<RailwayLineStationResponseDto> {

        /**
         * Position in lineCds and stationCds of the station whose route is wanted once the
         * response arrives.
         */
        private final int index;

        /**
         * Raw list of line codes, read as Strings and paired by index with stationCds.
         */
        private final ArrayList lineCds;

        /**
         * Station codes parallel to lineCds; it needs at least as many entries as lineCds, or
         * get(i) in onSuccess throws.
         */
        private final ArrayList stationCds;

        /**
         * The lists are kept, not copied, so the caller must not change them while the request is
         * in flight.
         */
        public RailwayLineStationTaskCallback(ArrayList lineCds, ArrayList stationCds, int index) {
            this.lineCds = lineCds;
            this.stationCds = stationCds;
            this.index = index;
        }

        /**
         * Frees railwayLineTask so showStationDirections can send a new station request later.
         */
        @Override
        public void onCancelled() {
            railwayLineTask = null;
            FragmentManager manager = DialogUtil.getActiveFragmentManager(DetailMapFragment.this);
            if (manager != null) {
                DialogUtil.removeDialog(manager, "progress");
            }
        }

        /**
         * Only a plain "alert" is shown, so a failure here leaves the screen open, unlike the
         * route errors.
         */
        @Override
        public void onError(int errorType, int message) {
            railwayLineTask = null;
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            String body = getString(R.string.msg_common_communication_error_alert_dialog_body);
            DialogUtil.showAlertDialog(getFragmentManager(), null, "alert", "", body);
        }

        /**
         * Caches the location and name of every requested station found in the response, then asks
         * for the route of the station at index.
         */
        @Override
        public void onSuccess(RailwayLineStationResponseDto response) {

            // Cleared before requestRoutes so later station requests are accepted again.
            railwayLineTask = null;

            // Every requested pair is matched against every item; each match creates or updates
            // one cache entry, so a single response fills the cache for all requested stations.
            for (int i = 0; i < lineCds.size(); i++) {
                String stationCd = (String) stationCds.get(i);
                String lineCd = (String) lineCds.get(i);
                for (RailwayLineStationResponseDto.Item item: response.items) {
                    // Line codes must be equal, and a null code matches only an item whose ensenCd
                    // is also null.
                    if(!(lineCd == null ? item.ensenCd == null : lineCd.equals(item.ensenCd))) continue;
                    // Station codes are compared the same way, so a null stationCd matches only a
                    // null ekiCd.
                    if(stationCd == null ? item.ekiCd != null : !stationCd.equals(item.ekiCd)) continue;
                    // The key is built from the item's codes, which equal the requested ones here,
                    // so it is the same key that showStationDirections looks up.
                    String key = makeStationKey(item.ekiCd, item.ensenCd);
                    DirectionResult result = directionResults.get(key);
                    if (result == null) {
                        result = new DirectionResult();
                        directionResults.put(key, result);
                    }
                    // item.ido and item.keido are parsed as doubles and passed through
                    // Math.toDegrees, so they arrive in radians; GeoUtil then converts the degrees
                    // into a map LatLng.
                    result.stationLocation = GeoUtil.convertToLatLng(
                            Math.toDegrees(Double.valueOf(item.ido)),
                            Math.toDegrees(Double.valueOf(item.keido))
                    );
                    // The name set here is what later labels the route as starting from a station
                    // in showDirections.
                    result.stationName = item.ekiNm;
                }
            }
            // When the selected pair has no matching item, the lookup below returns null and an
            // error is shown instead of a route.
            String key = makeStationKey((String)stationCds.get(index), (String)lineCds.get(index));
            DirectionResult result = directionResults.get(key);
            // The "progress" dialog opened by showStationDirections is still up, so it has to be
            // removed on this path.
            if (result == null) {
                DialogUtil.removeDialog(getFragmentManager(), "progress");
                String body = getString(R.string.msg_common_communication_error_alert_dialog_body);
                DialogUtil.showAlertDialog(getFragmentManager(), null, "alert", "", body);
                return;
            }
            // true stops requestRoutes from opening a second dialog, because this one is still on
            // screen.
            requestRoutes(result.stationLocation, key, true);
        }
    }

    /**
     * バス停を取得するAPIコールバッククラス
     */
    public class BusStopTaskCallback implements ApiTask.Callback<BusStopResponseDto> {

        /**
         * Bus line name sent again unchanged when the search is retried.
         */
        private final String busRailName;
        /**
         * Title of the single fallback marker drawn when neither search finds a stop.
         */
        private final String stationName;
        /**
         * 1 for the first search, 2 for the retry with direction "down"; other values take the
         * retry branch.
         */
        private final int searchType;
        /**
         * Coordinates of the fallback marker, also passed again on the retry.
         */
        private final double latitude;
        private final double longitude;

        public BusStopTaskCallback(String busRailName, int searchType, String stationName, double latitude, double longitude) {
            this.busRailName = busRailName;
            this.searchType = searchType;
            this.stationName = stationName;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * The "progressBack" dialog is left as it is; onCancelled2 starts this cancel from that
         * dialog and then finishes the activity.
         */
        @Override
        public void onCancelled() {
            busStopTask = null;
        }

        /**
         * Bus line failures use the back tags, so closing the alert or the dialog finishes the
         * activity.
         */
        @Override
        public void onError(final int errorType, final int message) {
            busStopTask = null;
            DialogUtil.removeDialog(getFragmentManager(), "progressBack");
            String body = getString(R.string.msg_common_network_error_dialog_body);
            DialogUtil.showAlertDialog(getFragmentManager(),  DetailMapFragment.this, "alertBack", "", body);
        }

        /**
         * Cleared first so the retry below passes the busy check in requestBusStops.
         */
        @Override
        public void onSuccess(BusStopResponseDto response) {

            busStopTask = null;

            // First search: an empty result starts a retry that reuses the open "progressBack"
            // dialog, because type 2 opens none.
            if (1 == searchType) {

                if (ArrayUtil.isNullOrEmpty(response.resultSet.point)) {
                    // 結果が無い場合は下り方向で再検索する
                    requestBusStops(latitude, longitude, 2, busRailName, stationName);
                } else {
                    // Earlier bus line markers are replaced, not added to.
                    showBusStopMarkers(DetailMapFragment.this, response);
                    // プログレスバー消す
                    DialogUtil.removeDialog(getFragmentManager(), "progressBack");
                }

            } else {

                // Even after the retry no stop was found: an alert is shown and a single stop
                // marker is placed at the given point so the map is not empty.
                if (ArrayUtil.isNullOrEmpty(response.resultSet.point)) {
                    // 結果ゼロの場合は指定地点にピンを表示するのみ
                    String alertMessage = getActivity().getString(R.string.msg_fragment_detailmapfragment_alert_allbus_not_search);
                    DialogUtil.showAlertDialog(getFragmentManager(), DetailMapFragment.this, "alert", "", alertMessage);
                    MarkerOptions markerOptions = new MarkerOptions();
                    // GeoUtil's converters take longitude first, the same order used in
                    // showBusStopMarkers.
                    markerOptions.position(new LatLng(GeoUtil.convertLatitude(longitude, latitude),GeoUtil.convertLongitude(longitude, latitude)));
                    markerOptions.title(stationName);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                    // This fallback marker is not put into busStopMarkers, so the clear in
                    // showBusStopMarkers and the click handlers do not touch it.
                    googleMap.addMarker(markerOptions);
                    // プログレスバー消す
                    DialogUtil.removeDialog(getFragmentManager(), "progressBack");
                } else {
                    showBusStopMarkers(DetailMapFragment.this, response);
                    // プログレスバー消す
                    DialogUtil.removeDialog(getFragmentManager(), "progressBack");
                }
            }
        }
    }

    /**
     * バス停を表示する
     *
     * @param fragment フラグメント
     * @param response バス停取得レスポンスDTO
     */
    public static void showBusStopMarkers(DetailMapFragment fragment, BusStopResponseDto response) {

        String stationName;
        String busName;
        double lat;
        double lon;
        MarkerOptions markerOptions;
        Marker marker;
        // The fragment's own map is read and changed, so markers of an earlier call are found and
        // removed.
        HashMap<Marker, BusStopResponseDto.Point> busStopMarkers = fragment.busStopMarkers;

        // Removal from the map comes before clear(); clearing alone would leave orphan markers
        // drawn.
        for (Map.Entry<Marker, BusStopResponseDto.Point> entry : busStopMarkers.entrySet()) {
            // 一旦すべてマーカーを削除
            entry.getKey().remove();
        }
        busStopMarkers.clear();

        // Each point gets one marker; the point must have geoPointItem and stationItem filled, or
        // the loop throws.
        for (int i = 0; i < response.resultSet.point.size(); i++) {

            // longi_d and lati_d are parsed from strings; a value that is not numeric throws
            // NumberFormatException.
            lat = GeoUtil.convertLatitude(Double.valueOf(response.resultSet.point.get(i).geoPointItem.longi_d), Double.valueOf(response.resultSet.point.get(i).geoPointItem.lati_d));
            lon = GeoUtil.convertLongitude(Double.valueOf(response.resultSet.point.get(i).geoPointItem.longi_d), Double.valueOf(response.resultSet.point.get(i).geoPointItem.lati_d));
            stationName = response.resultSet.point.get(i).stationItem.name;
            // Only the text before the full-width slash is shown: "A／B" becomes "A", and a name
            // without a slash is kept whole.
            busName = stationName.split("／")[0];

            markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lon));
            markerOptions.title(busName);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
            marker = fragment.googleMap.addMarker(markerOptions);
            // The marker-to-point map lets the click handlers tell these markers apart from the
            // others on the map.
            busStopMarkers.put(marker, response.resultSet.point.get(i));
        }
    }

    /**
     * バスを取得するAPIコールバッククラス
     */
    public class BusAroundTaskCallback implements ApiTask.Callback<BusAroundResponseDto> {

        /**
         * Center of the search, used for the 400 m circle drawn on success.
         */
        private final LatLng location;

        /**
         * The location is fixed when the request starts, so moving the camera while waiting does
         * not move the circle.
         */
        public BusAroundTaskCallback(LatLng location) {
            this.location = location;
        }

        /**
         * Only the task is cleared; the search button is re-enabled by onCancelled2, which starts
         * this cancel.
         */
        @Override
        public void onCancelled() {
            busAroundTask = null;
        }

        /**
         * Re-enables the button that requestPrefectureGeocode disabled, so the user can search
         * again.
         */
        @Override
        public void onError(final int errorType, final int message) {
            busAroundTask = null;
            busAroundSearchButton.setEnabled(true);
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            String body = getString(R.string.msg_common_network_error_dialog_body);
            DialogUtil.showAlertDialog(getFragmentManager(),  DetailMapFragment.this, "alert", "", body);
        }

        /**
         * Filters the points in place, then either alerts that nothing was found or replaces the
         * circle and markers with the new result.
         */
        @Override
        public void onSuccess(BusAroundResponseDto response) {

            // Cleared first so a new search is not blocked once this result is drawn.
            busAroundTask = null;
            String stationName;
            String busName;
            double lat = 0;
            double lon = 0;
            MarkerOptions markerOptions;
            Marker marker;

            // A point is dropped when its prefecture is not in PREFECTURES, its type detail
            // mentions midnight, highway or connection, or its name has no full-width slash.
            for (int i = 0; i < response.resultSet.point.size(); i++) {
                // サポート対象の都県ではない場合
                String sPref = response.resultSet.point.get(i).prefectureItem.name;
                if (!PREFECTURES.contains(sPref)) {
                    // After remove(i) the next point moves down to i, and i-- makes the loop test
                    // that position again: removing index 1 of [a, b, c] brings c to 1 and the
                    // loop checks it next.
                    response.resultSet.point.remove(i);
                    i--;
                    continue;
                }
                // 深夜バス、高速バス、連絡バス以外を取得
                String busType = response.resultSet.point.get(i).stationItem.type.detail;
                // type.detail must not be null, or contains throws.
                if (busType.contains("midnight") || busType.contains("highway") || busType.contains("connection")) {
                    response.resultSet.point.remove(i);
                    i--;
                    continue;
                }
                // 「／」を含まないバス停をのぞく
                String busStopName = response.resultSet.point.get(i).stationItem.name;
                // Names must hold "bus／destination", which the marker loop splits into title and
                // snippet.
                if (!busStopName.contains("／")) {
                    response.resultSet.point.remove(i);
                    i--;
                    continue;
                }
            }

            // When nothing is left, the old markers and circle stay on the map; only an alert
            // about the 400 m range is shown.
            if (response.resultSet.point.size() == 0) {
                // プログレスバー消す
                DialogUtil.removeDialog(getFragmentManager(), "progress");
                String alertMessage = getString(R.string.msg_fragment_detailmapfragment_alert_bus_not_search_400M);
                DialogUtil.showAlertDialog(getFragmentManager(), DetailMapFragment.this, "alert", "", alertMessage);
            } else {
                // The old circle is removed from the map but its reference stays; the new circle
                // overwrites it below.
                if (null != searchCircle) {
                    searchCircle.remove();
                }
                // The map field is final and never null, so the null check always passes and the
                // old markers are always removed.
                HashMap<Marker, BusAroundResponseDto.Point> busAroundMarkers = DetailMapFragment.this.busAroundMarkers;
                if (null != busAroundMarkers) {
                    // 一旦全てのマーカーを消す
                    for (Map.Entry<Marker, BusAroundResponseDto.Point> entry : busAroundMarkers.entrySet()) {
                        entry.getKey().remove();
                    }
                    busAroundMarkers.clear();
                }
                // NORMAL_MODE makes the adapter return null, so the default info window shows the
                // title and snippet set below.
                infoWindowAdapter.directionsMode = DirectionInfoWindowAdapter.NORMAL_MODE;
                // 400ｍに円を表示
                CircleOptions circleOptions = new CircleOptions();
                // The circle is drawn around the searched location, not the current camera target.
                circleOptions.center(location);
                // Maps circle radius is in meters, matching the 400 m search in the alert text.
                circleOptions.radius(400);
                circleOptions.strokeWidth(1);
                circleOptions.strokeColor(Color.BLUE);
                // Alpha 45 out of 255 leaves the map readable under the fill.
                circleOptions.fillColor(Color.argb(45, 0, 102, 255));
                searchCircle = googleMap.addCircle(circleOptions);

                for (int i = 0; i < response.resultSet.point.size(); i++) {

                    // The filter kept only names with a slash, but split drops trailing empty
                    // strings: "A／" splits into just ["A"] and is skipped here.
                    String[] sArray = response.resultSet.point.get(i).stationItem.name.split("／");
                    if (2 > sArray.length) {
                        // バス停や行き先が無いものはスキップ、何もしない
                        continue;
                    }
                    // Text before the slash becomes the marker title and the text after it the
                    // snippet, so "A／B" shows A over B.
                    busName = sArray[0];
                    stationName = sArray[1];
                    lat = GeoUtil.convertLatitude(Double.valueOf(response.resultSet.point.get(i).geoPointItem.longi_d), Double.valueOf(response.resultSet.point.get(i).geoPointItem.lati_d));
                    lon = GeoUtil.convertLongitude(Double.valueOf(response.resultSet.point.get(i).geoPointItem.longi_d), Double.valueOf(response.resultSet.point.get(i).geoPointItem.lati_d));

                    markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(lat, lon));
                    markerOptions.title(busName);
                    markerOptions.snippet(stationName);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                    marker = googleMap.addMarker(markerOptions);
                    // Only markers added here can be mapped back to station data when their info
                    // window is clicked.
                    busAroundMarkers.put(marker, response.resultSet.point.get(i));
                }

                // プログレスバー消す
                DialogUtil.removeDialog(getFragmentManager(), "progress");
            }
        }

    }

    /**
     * 経路情報用のInfoWindowAdapterクラス
     */
    public class DirectionInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * Mode where the map's default info window is used.
         */
        public static final int NORMAL_MODE = 0 ;
        /**
         * Mode where the marker title, holding the route distance text, is shown in a custom
         * layout.
         */
        public static final int DIRECTION_MODE = 1 ;

        /**
         * Set by showDirections and by the bus-around result; it applies to every marker on the
         * map, not only the target.
         */
        public int directionsMode = NORMAL_MODE ;
        /**
         * Returning null keeps the map's default frame and makes the map call getInfoContents for
         * the inner part.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            // info window全体のカスタマイズ
            return null;
        }

        /**
         * In DIRECTION_MODE the distance text that showDirections put in the title is shown in a
         * custom layout; in every other case null keeps the default contents.
         */
        @Override
        public View getInfoContents(Marker marker) {
            // info windowのtitle部分のカスタマイズ

            switch (directionsMode) {
            case NORMAL_MODE :
                return null;

            case DIRECTION_MODE:
                // The title, not the snippet, is read, because showDirections sets the snippet to
                // null and keeps the distance text in the title.
                String snippet = marker.getTitle();

                // Markers with no title fall back to the default contents, which for an empty
                // marker shows no window.
                if (StringUtil.isEmpty(snippet)) {
                    return null;
                }
                // Inflated each time the window opens; the map renders the returned view as a
                // static image.
                View view = getLayoutInflater(null).inflate(R.layout.buy_buymap_directions_infowindow, null);
                TextView mSnippetText = view.findViewById(R.id.buy_buymap_directions_infowindow_text);
                mSnippetText.setText(snippet);
                return view;
            }
            return null;
        }
    }

    /**
     * 駅の経路情報を保持するキーを表す文字列を作成
     */
    public static String makeStationKey(String stationCd, String lineCd) {
        // StringBuilder appends null as the text "null", so a missing code still gives a distinct
        // key such as "null:123"; codes "1" and "2" give "1:2".
        return new StringBuilder().append(stationCd).append(":").append(lineCd).toString();
    }

    /**
     * 住所の先頭が対応都道府県名かどうか
     */
    public static boolean isSupportedPrefecture(String address) {
        // Tested on the first 3 characters, then the first 4, because the supported names are 3 or
        // 4 characters long: an address starting with 神奈川県 fails the 3-character test and passes
        // the 4-character one.
        if (!StringUtil.isEmpty(address) && address.length() >= 3) {
            // Strings of fewer than 3 characters are rejected before substring, which would
            // otherwise throw.
            String prefix = address.substring(0, 3);
            if (PREFECTURES.contains(prefix)) {
                return true;
            }
            // The length check guards the 4-character substring for addresses of exactly 3
            // characters.
            if (address.length() >= 4 && PREFECTURES.contains(address.substring(0, 4))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Options used when the target marker was created; resetSelectedMarker and clearOverlays
     * restore its title and snippet from here after showDirections replaced them.
     */
    public MarkerOptions selectedMarkerOptions;

    /**
     * ロケーションクライアント
     */
    public SuumoLocationClient locationClient;

    /**
     * Null until onMapReady; every method that draws needs it.
     */
    public GoogleMap googleMap;
    /**
     * Nested map fragment from the layout, also read for its view size when a route result
     * arrives.
     */
    public SupportMapFragment mapFragment;
    public View rootView;
    /**
     * Found in onMapReady and not used elsewhere in this class.
     */
    public ViewGroup busAroundSearchLayout;
    /**
     * Disabled while a geocode request runs and re-enabled on errors or when the "progress" dialog
     * is cancelled.
     */
    public Button busAroundSearchButton;
    /**
     * Animates back to defaultTarget at zoom 15 when pressed.
     */
    public Button moveTargetButton;
    /**
     * Text that showTargetMarker places in the alert view; set it before calling that method.
     */
    public String alertText;

    /**
     * Fades the alert view out after a delay; replaced on each showTargetMarker call.
     */
    public VisibilityAnimationController alertAnimationController;
    /**
     * Required host callback, set in onAttach.
     */
    public DetailMapListener detailMapListener;
    /**
     * Optional host callback; null when the activity does not implement it.
     */
    public OnDirectionsCompleteListener directionsCompleteListener;
    /**
     * Required by both the geocode and the routes requests; while it is null they return without
     * doing anything.
     */
    public String channelId;
    /**
     * Target of every route and the marker whose info window shows the distance; routes can be
     * requested only after showTargetMarker has set it.
     */
    public Marker selectedMarker;
    /**
     * Type passed to showTargetMarker; only 2 has pressed and normal icons, which
     * setSelectedMarkerPressed and onMapClick switch between.
     */
    public int selectedMarkerType;
    /**
     * Circle of the last bus-around result; removed before a new one is drawn and by
     * clearOverlays.
     */
    public Circle searchCircle;
    /**
     * Created in onMapReady and shared so result callbacks can switch its mode.
     */
    public DirectionInfoWindowAdapter infoWindowAdapter;

    /**
     * Bus-around markers mapped to their response points; onInfoWindowClick uses the point to call
     * the host.
     */
    public final HashMap<Marker, BusAroundResponseDto.Point> busAroundMarkers = new HashMap<>();
    /**
     * Bus line markers mapped to their points; replaced as a whole by showBusStopMarkers.
     */
    public final HashMap<Marker, BusStopResponseDto.Point> busStopMarkers = new HashMap<>();
    /**
     * 駅ごとの経路情報
     */
    public final HashMap<String, DirectionResult> directionResults = new HashMap<>();
    /**
     * Marker of the last click; a second click on it deselects it instead of selecting it again.
     */
    public Marker focusedMarker;
    /**
     * Station icon at the start of a station route; removed by resetSelectedMarker and
     * clearOverlays.
     */
    public Marker stationMarker;
    /**
     * 現在表示中のポリライン
     */
    public Polyline directionsPolyline;

    /**
     * 都道府県取得API実行タスク
     */
    public ApiTask geocodeTask;
    /**
     * 経路情報取得API実行タスク
     */
    public ApiTask routesTask;
    /**
     * バス停取得API実行タスク
     */
    public ApiTask busStopTask;
    /**
     * バス取得API実行タスク
     */
    public ApiTask busAroundTask;
    /**
     * 駅の経路情報を取得するAPIタスク
     */
    public ApiTask railwayLineTask;

    /**
     * 都道府県名定数リスト
     */
    public static final List PREFECTURES;
    /**
     * Set by the first moveCamera call and never changed afterwards, so the move-target button
     * always returns to the first position shown.
     */
    public LatLng defaultTarget;

    static {
        // 対応都道府県名リスト
        List<String> prefs = new ArrayList<>();
        // Only these 20 names are accepted by isSupportedPrefecture, the bus-around filter and the
        // geocode check; matching is by exact string.
        prefs.add("東京都");
        prefs.add("広島県");
        prefs.add("福岡県");
        prefs.add("青森県");
        prefs.add("山形県");
        prefs.add("京都府");
        prefs.add("大阪府");
        prefs.add("奈良県");
        prefs.add("高知県");
        prefs.add("山口県");
        prefs.add("宮崎県");
        prefs.add("沖縄県");
        prefs.add("兵庫県");
        prefs.add("福島県");
        prefs.add("埼玉県");
        prefs.add("神奈川県");
        prefs.add("新潟県");
        prefs.add("愛知県");
        prefs.add("和歌山県");
        prefs.add("長崎県");
        // Wrapped as unmodifiable, so the shared static list cannot be changed through
        // PREFECTURES.
        PREFECTURES = Collections.unmodifiableList(prefs);
    }

    /**
     * マップパディング ( north, east, south, west)
     */
    public static final int[] MAP_PADDING = new int[]{100, 80, 40, 80};

    // ----------------------------------------------------------------------------------------------------
    // method
    // ----------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        // super runs first so the fragment is attached before the host is checked.
        super.onAttach(activity);

        // A host that does not implement DetailMapListener fails at attach time rather than later
        // in onMapReady or a click handler.
        if (!(activity instanceof DetailMapListener)) {
            throw new ClassCastException(activity.toString() + " must implement DetailMapListener.");
        }
        // Kept for the fragment's whole attachment; onMapReady, clicks and the bus search all call
        // it.
        this.detailMapListener = (DetailMapListener) activity;
        // The directions listener is optional, so showDirections checks it for null before calling
        // it.
        if (activity instanceof OnDirectionsCompleteListener) {
            this.directionsCompleteListener = (OnDirectionsCompleteListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_detailmap, null, false);

        // The map fragment is declared in this layout, so it is found in the child manager, not
        // the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.fragment_map);
        if (null != mapFragment) {

            // Setup continues in onMapReady; until then googleMap is null and the buttons are not
            // wired.
            mapFragment.getMapAsync(this);
        } else {

            // ありえないがfinish()
            getActivity().finish();
            // Without a map fragment the screen cannot work, so the activity is finished and no
            // view is returned.
            return null;
        }

        return rootView;
    }

    /**
     * Cancels all five tasks and any location lookup so no callback touches views after they are
     * gone.
     */
    @Override
    public void onDestroyView() {

        // タスクが動作中ならばキャンセル
        TaskUtil.cancel(geocodeTask, routesTask, busStopTask, busAroundTask, railwayLineTask);
        // 現在地取得中ならばキャンセル
        if (locationClient != null) {
            // The timeout is removed first so it cannot fire after disconnect.
            locationClient.handler.removeCallbacks(locationClient.timeoutRunnable);
            locationClient.disconnect();
            // Calling the listener directly clears locationClient and removes the "progress"
            // dialog, as a normal finish would.
            locationClient.resultListener.onLocationFinished();
        }

        // super is called last so the cleanup above still runs with the view present.
        super.onDestroyView();
    }

    /**
     * Configures the map, wires its listeners and the two buttons, then tells the host that setup
     * is done; nothing can be drawn before this.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // Every other method reads this field, so it has to be set before any listener below can
        // fire.
        this.googleMap = map;

        // 地図データ切替
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // One adapter instance is kept so callbacks can change its directionsMode later.
        infoWindowAdapter = new DirectionInfoWindowAdapter();
        // Applies to every marker, so the mode set later also affects bus stop markers.
        googleMap.setInfoWindowAdapter(infoWindowAdapter);

        // マップのイベント処理
        googleMap.setOnMarkerClickListener(this);
        // Info-window clicks on bus-around markers are forwarded to the host.
        googleMap.setOnInfoWindowClickListener(this);
        // Map clicks return every pin to its normal icon.
        googleMap.setOnMapClickListener(this);

        // 屋内マップを無効にする
        googleMap.setIndoorEnabled(false);

        // マップツールバーを非表示
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        //ズームボタン、現在地ボタンを非表示
        UiSettings uiSettings = googleMap.getUiSettings();
        // Built-in zoom and my-location buttons are hidden; the layout's own buttons are used
        // instead.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // The views are looked up here rather than in onCreateView, so the buttons are null until
        // the map is ready.
        busAroundSearchLayout = rootView.findViewById(R.id.fragment_detailmap_bus_around_search_layout);
        busAroundSearchButton = rootView.findViewById(R.id.fragment_detailmap_bus_around_search_button);
        busAroundSearchButton.setOnClickListener(this);
        moveTargetButton = rootView.findViewById(R.id.fragment_detailmap_move_target_button);
        moveTargetButton.setOnClickListener(this);
        // Called last so the host can draw on a map that is fully set up.
        detailMapListener.onMapSetupFinished();
    }

    /**
     * マップ上をクリックしたときにバス停マーカーの選択を非選択状態にもどす
     */
    @Override
    public void onMapClick(LatLng ll) {
        // ピンを非選択にもどす
        for (Map.Entry<Marker, BusAroundResponseDto.Point> entry : busAroundMarkers.entrySet()) {
            // Every bus marker is reset, whatever was selected.
            Marker marker = entry.getKey();
            // Bus line markers get the same normal icon below.
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
        }
        for (Map.Entry<Marker, BusStopResponseDto.Point> entry : busStopMarkers.entrySet()) {
            Marker marker = entry.getKey();
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
        }
        // The station marker exists only while a station route is shown.
        if (null != stationMarker) {
            stationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_station_normal));
        }
        // Only type 2 targets have a pressed icon to undo.
        if (2 == selectedMarkerType) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
        }

        // Forgetting the focus makes the next click on any marker select it again.
        focusedMarker = null;
    }

    /**
     * Switches the clicked pin to pressed and the others to normal, and toggles when the same
     * marker is clicked twice. For the target marker with no focus: it is pressed, becomes focused
     * and false is returned; a second click finds it focused, unpresses it, hides its window and
     * returns true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // 押されたバス停のピンを押下状態にし、それ以外のピンを通常状態にもどす
        for (Map.Entry<Marker, BusAroundResponseDto.Point> entry : busAroundMarkers.entrySet()) {
            // Markers are compared with equals, which is how the Maps library identifies the same
            // marker.
            if (entry.getKey().equals(marker)) {
                // A second click on the focused marker returns it to normal; a first click presses
                // it.
                if (null != focusedMarker && focusedMarker.equals(marker)) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                } else {
                    // バス停押されているのピンになる
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_pressed));
                    // Bus-around markers open their window here; bus line markers rely on the
                    // default behavior that returning false allows.
                    marker.showInfoWindow();
                }
            } else {
                entry.getKey().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
            }
        }
        // Bus line markers follow the same toggle rule, only without an explicit showInfoWindow.
        for (Map.Entry<Marker, BusStopResponseDto.Point> entry : busStopMarkers.entrySet()) {
            if (entry.getKey().equals(marker)) {
                if (null != focusedMarker && focusedMarker.equals(marker)) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                } else {
                    // バス停押されているのピンになる
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_pressed));
                }
            } else {
                entry.getKey().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
            }
        }
        // The check reads the previous focus, before it is updated below, so moving focus away
        // from the target marker also unpresses it.
        if (null != focusedMarker && focusedMarker.equals(selectedMarker)) {
            this.setSelectedMarkerPressed(false);
        } else if (null != selectedMarker && selectedMarker.equals(marker)) {
            // Clicking the target while it is not focused presses it.
            this.setSelectedMarkerPressed(true);
        }

        // Returning true consumes the second click so the map does not open the info window or
        // move the camera again.
        if (null != focusedMarker && focusedMarker.equals(marker)) {
            // Cleared so a third click selects the marker again.
            focusedMarker = null;
            marker.hideInfoWindow();
            // 同じマーカーの再クリックはイベントを消費する
            return true;
        } else if (null != marker) {
            // false lets the map do its default: open the info window and center on the marker.
            this.focusedMarker = marker;
            return false;
        }
        // デバイスの標準動作に任せる
        return false;

    }

    /**
     * Only bus-around markers pass their data to the host; clicks on bus line or station markers
     * find no entry and do nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The target marker is tested first so it is never looked up among the bus markers.
        if (marker.equals(selectedMarker)) {
            detailMapListener.getClass();
        } else {
            // The loop stops at the first match; a marker is a key at most once.
            for (Map.Entry<Marker, BusAroundResponseDto.Point> entry : busAroundMarkers.entrySet()) {
                if (marker.equals(entry.getKey())) {
                    // Hands the host the station and geo items of the stop from the filtered
                    // response.
                    detailMapListener.onStationInfoClicked(entry.getValue().stationItem, entry.getValue().geoPointItem);
                    break;
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /**
     * Handles the two layout buttons wired in onMapReady.
     */
    @Override
    public void onClick(View view) {

        // Buttons are compared with equals because both share this one listener.
        if (view.equals(busAroundSearchButton)) {
            // Route overlays and the target's distance text are cleared before the bus search,
            // leaving the target in its normal state.
            resetSelectedMarker();
            // The host is told about the search center before the request starts.
            detailMapListener.onSearchBusAroundRequested(googleMap.getCameraPosition().target);
            // The search always starts with the prefecture check; the bus-around request is sent
            // only from its success callback.
            requestPrefectureGeocode(googleMap.getCameraPosition().target);
        } else if (view.equals(moveTargetButton)) {
            // defaultTarget is set by the first moveCamera call, so showTargetMarker must have run
            // before this button is pressed.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(15).target(defaultTarget).build()));
        }
    }

    /**
     * Reacts to a dialog being cancelled, choosing by tag what to stop.
     */
    @Override
    public void onCancelled2(String tag) {
        // The back tags belong to the bus line flow and the route errors; this screen cannot go on
        // without them, so the activity is finished.
        if ("progressBack".equals(tag) || "alertBack".equals(tag)) {
            // タスクキャンセル
            TaskUtil.cancel(busStopTask);
            // The task is cancelled first so its callback does not run against a finishing
            // activity.
            getActivity().finish();
        } else if ("progress".equals(tag)) {
            // タスクキャンセル
            TaskUtil.cancel(geocodeTask, routesTask, busAroundTask, railwayLineTask);
            // 現在地取得中ならばキャンセル
            if (locationClient != null) {
                // Same teardown as onDestroyView: timeout removed, client disconnected, listener
                // told to finish.
                locationClient.handler.removeCallbacks(locationClient.timeoutRunnable);
                locationClient.disconnect();
                locationClient.resultListener.onLocationFinished();
            }
            // Re-enabled because a cancelled geocode or bus-around request never reaches the
            // callbacks that re-enable it.
            busAroundSearchButton.setEnabled(true);
        }
    }

    /**
     * ポジティブボタン押下時処理
     *
     * @param tag タグ
     */
    @Override
    public void onPositiveClick(String tag) {
        // Only "alertBack" leaves the screen; a plain "alert" just closes.
        if ("alertBack".equals(tag)) {
            getActivity().finish();
        }
    }

    /**
     * 対象のマーカーを表示し、アラートを表示する
     *
     * @param latitude   緯度
     * @param longitude  経度
     * @param markerType マーカー種別
     * @param title      タイトル
     * @param snippet    スニペット
     */
    public void showTargetMarker(double latitude, double longitude, int markerType, String title, String snippet) {
        // Draws the target pin, remembers it for routes and resets, centers on it at zoom 15 and
        // shows alertText for 7.5 seconds.
        MarkerOptions markerOptions = new MarkerOptions();
        // Types 2, 3 and 4 have their own pin images; any other value uses the default marker.
        if (2 == markerType) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
        } else if (3 == markerType) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_modelroom_pin_normal));
        } else if (4 == markerType) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_genchi_pin_normal));
        } else {
            // Hue 0.0 is the Maps library's red default marker.
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
        }
        // The latitude and longitude are converted by GeoUtil before use, just as moveCamera
        // converts them.
        markerOptions.position(GeoUtil.convertToLatLng(latitude, longitude));
        // Title and snippet are set only when one of them is given, so a marker with neither opens
        // no info window.
        if (title != null || snippet != null) {
            markerOptions.title(title);
            markerOptions.snippet(snippet);
        }
        // A second call adds a new marker without removing the first; only the newest one is
        // tracked.
        selectedMarker = googleMap.addMarker(markerOptions);
        selectedMarkerType = markerType;
        // The options are kept so resetSelectedMarker can undo the distance text that
        // showDirections puts on the marker.
        selectedMarkerOptions = markerOptions;
        // The first call also sets defaultTarget through moveCamera.
        moveCamera(latitude, longitude, 15.0F);
        // The view is looked up in the activity, so the fragment's layout must already be attached
        // to it.
        TextView alertView = (TextView) getActivity().findViewById(R.id.fragment_detailmap_alert_textview);
        alertView.setText(alertText);
        Animation hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setDuration(500L);
        // 一定時間後にアラートをフェードアウトさせる
        alertAnimationController = new VisibilityAnimationController(alertView, null, hideAnimation);
        // 7500 ms pass before the 500 ms fade begins.
        alertAnimationController.hideAfterDelay(7500);
        alertView.setVisibility(View.VISIBLE);
    }

    /**
     * マップのカメラを移動する
     *
     * @param latitude     緯度
     * @param longitude    経度
     * @param zoom         ズームレベル
     */
    public void moveCamera(double latitude, double longitude, float zoom) {
        // Coordinates go through GeoUtil, so callers pass the same form as showTargetMarker.
        final LatLng latlng = GeoUtil.convertToLatLng(latitude, longitude);
        // Only the first position is kept as the return target for the move-target button.
        if (defaultTarget == null) {
            defaultTarget = latlng;
        }
        // Moves without animation, unlike the move-target button.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).target(latlng).build()));
    }

    /**
     * Removes route overlays and returns the target to its original text and normal icon; bus
     * markers and the circle are left in place.
     */
    public void resetSelectedMarker() {
        // Nulled after removal so showDirections and onMapClick do not reuse a marker that is
        // gone.
        if (null != stationMarker){
            stationMarker.remove();
            stationMarker = null;
        }
        // The polyline is removed from the map, but the field still points at it until a new route
        // replaces it.
        if (null != directionsPolyline) {
            directionsPolyline.remove();
        }
        // Title and snippet come back from the saved options because showDirections overwrote them
        // with distance text.
        if (null != selectedMarker) {
            selectedMarker.setTitle(selectedMarkerOptions.getTitle());
            selectedMarker.setSnippet(selectedMarkerOptions.getSnippet());
            selectedMarker.hideInfoWindow();
            setSelectedMarkerPressed(false);
        }
    }

    /**
     * Changes the icon only for type 2 targets; other types are left as they are. selectedMarker
     * must be set for type 2.
     */
    public void setSelectedMarkerPressed(boolean pressed) {
        if (2 == selectedMarkerType) {
            selectedMarker.setIcon(
                    BitmapDescriptorFactory.fromResource(
                            (pressed) ?
                                    R.drawable.ic_activity_buy_current_propertylist_pin_pressed :
                                    R.drawable.ic_activity_buy_current_propertylist_pin_normal
                    )
            );
        }
    }

    /**
     * Like resetSelectedMarker but also removes the bus-around markers and the circle; called
     * before a new route is requested.
     */
    public void clearOverlays() {
        // The map field is final and never null, so this block always runs.
        if (null != busAroundMarkers) {
            for (Map.Entry<Marker, BusAroundResponseDto.Point> entry : busAroundMarkers.entrySet()) {
                entry.getKey().remove();
            }
            busAroundMarkers.clear();
        }

        // The circle reference stays after removal; calling remove again later is harmless.
        if (null != searchCircle) {
            searchCircle.remove();
        }

        // Cleared so the next station route draws its own station marker.
        if (null != stationMarker) {
            stationMarker.remove();
            stationMarker = null;
        }
        // showDirections overwrites directionsPolyline without removing the old line, which is why
        // each route request starts here.
        if (null != directionsPolyline) {
            directionsPolyline.remove();
        }
        // Restores the target's text so a route from elsewhere or a failed request does not leave
        // old distance text.
        if (null != selectedMarker) {
            selectedMarker.setTitle(selectedMarkerOptions.getTitle());
            selectedMarker.setSnippet(selectedMarkerOptions.getSnippet());
            selectedMarker.hideInfoWindow();
            setSelectedMarkerPressed(false);
        }
    }

    /**
     * 現在地の取得を開始する
     *
     * 現在地を取得できたら、現在地からの経路情報取得APIをリクエストする
     */
    public void startLocationSearch() {

        // オーバーレイをクリアする
        clearOverlays();

        // Google Playサービスをチェック
        boolean hasError = MapUtil.showPlayServicesErrorIfUnavailable(getActivity(), "googlePlayServicesErrorBack");
        // When Play services are missing, the helper shows its own error dialog and no lookup is
        // started.
        if (hasError) {
            return;
        }

        // Only one lookup runs at a time; the client field is cleared by every listener method.
        if (null != locationClient) {
            return;
        }

        // 処理中ダイアログ表示
        DialogUtil.showProgressDialog(getFragmentManager(), this, "progress");
        // The application context is used so the client does not hold the activity.
        locationClient = new SuumoLocationClient(getActivity().getApplicationContext(), new SuumoLocationTaskCallback());
        // Results arrive in SuumoLocationTaskCallback, which starts the route request on success.
        locationClient.connect2();
    }

    /**
     * 経路情報を取得する
     * @param lineCds 沿線cd
     * @param stationCds 駅cd
     * @param selectedRailIdx 選択された沿線・駅のインデックス
     */
    public void showStationDirections(final ArrayList lineCds, final ArrayList stationCds, final int selectedRailIdx) {
        // Returns quietly when either list is empty; selectedRailIdx must be a valid index in both
        // lists.
        if (1 > lineCds.size() || 1 > stationCds.size()) return;

        // The old route is cleared before any new one is drawn, cached or not.
        clearOverlays();

        // Key from the selected pair, in the same order RailwayLineStationTaskCallback uses.
        String stationKey = makeStationKey((String)stationCds.get(selectedRailIdx), (String)lineCds.get(selectedRailIdx));
        DirectionResult directionResult = directionResults.get(stationKey);
        // A cached location means the station data was fetched before, so only the route may still
        // be missing.
        if (null != directionResult && null != directionResult.stationLocation) {
            // No dialog is open on this path, so false makes requestRoutes open one.
            if (null == directionResult.polylineOptions) {
                requestRoutes(directionResult.stationLocation, stationKey, false);
                return;
            }
            // A cached polyline is redrawn with no network call.
            showDirections(directionResult);
            return;
        }

        // When station data is already being fetched, this request is dropped; the old overlays
        // are already gone.
        if (null == railwayLineTask) {

            // All pairs are sent together so one response can fill the cache for every station.
            RailwayLineStationRequestDto requestDto = new RailwayLineStationRequestDto();
            requestDto.lineCds = lineCds;
            requestDto.stationCds = stationCds;

            // プログレスダイアログを表示
            DialogUtil.showProgressDialog(getFragmentManager(), this, "progress");

            // The context is read from the activity, which must be attached.
            Context context = getActivity();
            RailwayLineStationTaskCallback callback = new RailwayLineStationTaskCallback(lineCds, stationCds, selectedRailIdx);
            List<ApiTask.Param> params = requestDto.toParam();
            String url = context.getResources().getString(R.string.railway_line_url);
            // Master API parameters are built from the request plus the uid and key resources.
            List<ApiTask.Param> dtoParams = MasterApi.buildMasterParams(context, params, R.string.suumo_api_uid, R.string.suumo_api_key);
            // Fetched with GET and parsed by RailwayLineStationParser before reaching the
            // callback.
            ApiTask apiTask = new ApiTask("get", url, dtoParams, new RailwayLineStationParser());
            apiTask.enqueue(callback);
            // Stored after enqueue; the callback clears it when the request ends.
            railwayLineTask = apiTask;
        }
    }

    /**
     * 経路情報を表示する
     */
    public void showDirections(DirectionResult directionResult) {

        // The station marker is placed at the polyline's first point, which is the station because
        // the route was requested from it; the polyline must have at least one point.
        if (null != directionResult.stationName) {
            // 経路の始点に駅のマーカーを表示
            MarkerOptions markerOptions = new MarkerOptions();
            // The route's own first point is used, so the marker sits where the drawn line begins.
            markerOptions.position(directionResult.polylineOptions.getPoints().get(0));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_station_normal));
            // Kept so resetSelectedMarker and clearOverlays can remove it.
            stationMarker = googleMap.addMarker(markerOptions);
        }

        // Polyline 描画
        directionsPolyline = googleMap.addPolyline(directionResult.polylineOptions);
        // The color is set on the drawn line, so the cached PolylineOptions keep their own
        // settings.
        int strokeColor = getResources().getColor(R.color.buy_buymap_directions_polyline);
        directionsPolyline.setColor(strokeColor);

        // 経路の距離を表示させる
        infoWindowAdapter.directionsMode = DirectionInfoWindowAdapter.DIRECTION_MODE;
        // The distance text depends on the origin; a -1 distance from a route with no legs is
        // shown as it is.
        String snipText = (directionResult.stationName == null)
                ? getString(R.string.msg_buy_buymap_directions_distance_from_here, directionResult.distanceKm)
                : getString(R.string.msg_buy_buymap_directions_distance_from_station, directionResult.stationName, directionResult.distanceKm);
        // The target is shown pressed while a route is displayed.
        setSelectedMarkerPressed(true);
        // The title holds the distance text because the DIRECTION_MODE adapter shows the title.
        selectedMarker.setTitle(snipText);
        // The snippet is dropped so only the distance shows; the saved options bring both back on
        // reset.
        selectedMarker.setSnippet(null);
        selectedMarker.showInfoWindow();

        // Animates to the center and zoom computed from the padded viewport.
        MapUtil.animateCameraToZoom(googleMap, directionResult.zoomLevel, directionResult.mapCenter);

        // The source is 1 for a route from the current location and 0 for one from a station.
        if (null != directionsCompleteListener) {
            directionsCompleteListener.onDirectionsComplete((directionResult.stationName == null) ? OnDirectionsCompleteListener.DIRECTIONS_FROM_CURRENT_LOCATION : OnDirectionsCompleteListener.DIRECTIONS_FROM_STATION);
        }
    }

    /**
     * 都道府県取得APIをリクエストする。
     *
     * @param latlng LatLng
     */
    public void requestPrefectureGeocode(final LatLng latlng) {

        // 実行中の場合は何もしない
        if (null != geocodeTask) {
            // A second press while a geocode is running is ignored.
            return;
        }

        // チャネルID 未セットであれば何もしない
        if (null == channelId) {
            // Without channelId nothing is sent, and the button stays enabled.
            return;
        }

        // Disabled before the request; the error, exception and cancel paths enable it again.
        busAroundSearchButton.setEnabled(false);
        // Needs an attached fragment, since the request, URL and key all read from this context.
        Context context = getContext();
        // The request is built from the context, then given the position and channelId.
        GoogleMapsGeocodePrefectureRequestDto requestDto = new GoogleMapsGeocodePrefectureRequestDto(context);

        requestDto.latitude = latlng.latitude;
        requestDto.longitude = latlng.longitude;
        requestDto.channelId = channelId;

        // プログレスダイアログを表示
        DialogUtil.showProgressDialog(getFragmentManager(), this, "progress");

        // Base URL of the geocoding endpoint; parameters are appended below.
        String url = context.getString(R.string.google_maps_geocode_url);
        // The search center is kept in the callback for the bus-around request that follows.
        GoogleMapsGeocodePrefectureTaskCallback callback = new GoogleMapsGeocodePrefectureTaskCallback(latlng);
        List<ApiTask.Param> reqDtoParams = requestDto.toParam();

        // Stays null when an exception is thrown before the task exists, so geocodeTask is cleared
        // at the end and the next press can start a request.
        ApiTask apiTask = null;
        try {
            // The query string is built by hand because the task is created with a full URL and no
            // parameter list.
            UrlBuilderUtil.UrlBuilder urlBuilder = new UrlBuilderUtil.UrlBuilder(url);
            if (reqDtoParams != null) {
                for (ApiTask.Param param : reqDtoParams) {
                    // Only parameter names are URL-encoded here; values are passed to the builder
                    // as given.
                    urlBuilder.addParam(URLEncoder.encode(param.getName(), "UTF-8"), param.getValue());
                }
            }
            // The API key is added as the last parameter.
            urlBuilder.addParam("key", context.getString(R.string.google_maps_api_key));
            String url2 = urlBuilder.buffer.toString();
            // The parser's parseMode is set before the task is created.
            GoogleMapsGeocodePrefectureParser parser = new GoogleMapsGeocodePrefectureParser();
            parser.parseMode = 0;
            // A GET with everything in the URL, so the parameter list is null.
            apiTask = new ApiTask("get", url2, null, parser);
            Map<String,String> reqPropertyMap = new LinkedHashMap<>();
            // The package name and signing hash identify the app to the API.
            reqPropertyMap.put("X-Android-Package", context.getPackageName());
            // Colons are stripped from the hash, turning "AB:CD" into "ABCD"; requireNonNull
            // throws if no hash is found.
            reqPropertyMap.put("X-Android-Cert", Objects.requireNonNull(ExternalApi.getSignatureHash(getActivity())).replaceAll(":", ""));
            apiTask.addHeaders(reqPropertyMap);
            apiTask.enqueue(callback);
        } catch (R2SystemException | UnsupportedEncodingException e) {
            // Failures are logged to Crashlytics, then the dialog and button are reset, because no
            // callback will run.
            FirebaseCrashlytics.getInstance().log("Google Maps API v3 Geocoding : " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            busAroundSearchButton.setEnabled(true);
        }

        // Stored even when null, which is what the busy check at the top relies on.
        geocodeTask = apiTask;
    }

    /**
     * バス停取得APIをリクエストする。
     */
    public void requestBusStops(double currentLatitude, double currentLongitude, int type, String busRailName, String station) {

        // 実行中の場合は何もしない
        if (null != busStopTask) {
            // Also blocks a second search from the host while one is running; the retry is not
            // blocked because the callback clears the field before calling.
            return;
        }
        // Needs an attached activity for resources and the API key.
        Context context = getActivity();
        BusStopRequestDto requestDto;

        // バス停取得APIをコール

        // バス路線名からバス停を取得
        requestDto = new BusStopRequestDto();
        // The search is by bus line name only; the coordinates are used just for the fallback
        // marker.
        requestDto.busRailName = busRailName;

        // 1: 初回の検索（プログレスダイアログを表示）
        // 2: 結果が無い場合の下り方向での再検索
        if (2 == type) {
            // Only the retry sets a direction; the first search leaves it unset.
            requestDto.direction = "down";
        }

        // The "progressBack" dialog opened on the first search stays open through the retry and is
        // closed by the callback.
        if(1 == type){
            // プログレスダイアログを表示
            DialogUtil.showProgressDialog(getFragmentManager(), this, "progressBack");
        }

        // Type, name and position are kept so the callback can retry or draw the fallback marker.
        BusStopTaskCallback callback = new BusStopTaskCallback(busRailName, type, station, currentLatitude, currentLongitude);
        List<ApiTask.Param> params = requestDto.toParam();
        String url = context.getResources().getString(R.string.bus_stop_url);
        // The parameters get the external API key added before the GET is sent.
        ApiTask apiTask = new ApiTask("get", url, ExternalApi.withEkispertKey(context, params), new BusStopParser());
        apiTask.enqueue(callback);
        // Cleared again by every callback path.
        busStopTask = apiTask;
    }

    /**
     * 経路取得APIにリクエストする。
     *
     * @param stationLatLng LatLng
     * @param stationKey station key
     * @param showProgress true の場合はプログレスダイアログを新たに表示しない
     */
    public void requestRoutes(final LatLng stationLatLng, final String stationKey, boolean showProgress) {
        // 実行中の場合は何もしない
        if (null != routesTask) return;

        // チャネルID 未セットであれば何もしない
        if (null == channelId) return;

        // The route runs from stationLatLng to the target marker, which must already exist; routes
        // cannot be requested before showTargetMarker.
        GoogleMapsRoutesRequestDto requestDto = GoogleMapsRoutesRequestDto.createGoogleMapsRoutesRequestDto(stationLatLng, selectedMarker.getPosition());

        // The URL and headers are read from the activity, which must be attached.
        Context context = getActivity();

        // Callers that already show "progress" pass true; only the cached-station path in
        // showStationDirections passes false.
        if (!showProgress) {
            // プログレスダイアログを表示
            DialogUtil.showProgressDialog(getFragmentManager(), this, "progress");
        }

        // stationKey travels with the callback so the result is stored in the right cache entry.
        GoogleMapsRoutesTaskCallback callback = new GoogleMapsRoutesTaskCallback(stationKey);
        String url = context.getString(R.string.google_maps_routes_url);
        UrlBuilderUtil.UrlBuilder urlBuilder = new UrlBuilderUtil.UrlBuilder(url);

        // The routes API takes its key and field mask as headers, not URL parameters.
        Map<String,String> reqPropertyMap = new LinkedHashMap<>();
        // The API key goes in a header instead of the URL.
        reqPropertyMap.put("X-Goog-Api-Key", context.getString(R.string.google_maps_api_key));
        reqPropertyMap.put("content-type", "application/json");
        // The field mask limits the response to the viewport and the leg and step distances and
        // polylines, exactly the data the callback reads.
        reqPropertyMap.put("X-Goog-FieldMask", "routes.viewport.low,routes.viewport.high,routes.legs.distanceMeters,routes.legs.steps.polyline,routes.legs.steps.distanceMeters");
        reqPropertyMap.put("X-Android-Package", context.getPackageName());
        reqPropertyMap.put("X-Android-Cert", Objects.requireNonNull(ExternalApi.getSignatureHash(getActivity())).replaceAll(":", ""));
        // The request body is the JSON from the request DTO, sent to the URL with no added
        // parameters.
        ApiTask apiTask = new ApiTask(urlBuilder.buffer.toString(), requestDto.toJson(), new GoogleMapsRoutesParser());
        apiTask.addHeaders(reqPropertyMap);
        apiTask.enqueue(callback);

        // Stored so further route requests are ignored until the callback clears it.
        routesTask = apiTask;
    }

    /**
     * 地図画面のリスナ
     */
    public interface DetailMapListener {

        /**
         * 地図の設定完了時に呼び出すリスナ
         */
        void onMapSetupFinished();

        /**
         * バス停の情報ウィンドウがクリックされたときに呼び出すリスナ
         *
         * @param stationItem BusAroundResponseDto.StationItem
         * @param geoPointItem BusAroundResponseDto.GeoPointItem
         */
        void onStationInfoClicked(BusAroundResponseDto.StationItem stationItem, BusAroundResponseDto.GeoPointItem geoPointItem);

        /**
         * 「近くのバス停を検索」ボタンが押されたときに呼び出すリスナ
         *
         * @param latlng 緯度・経度
         */
        void onSearchBusAroundRequested(LatLng latlng);
    }

    /**
     * 経路取得リスナ
     */
    public interface OnDirectionsCompleteListener {

        /**
         * 経路の表示完了時に呼び出すリスナ
         *
         * @param source DIRECTIONS_FROM_CURRENT_LOCATION:現在地から経路 <br> DIRECTIONS_FROM_STATION:駅から経路
         */
        void onDirectionsComplete(int source);

        /**
         * 現在地からの経路表示
         */
        int DIRECTIONS_FROM_CURRENT_LOCATION = 1;

        /**
         * 駅からの経路表示
         */
        int DIRECTIONS_FROM_STATION = 0;
    }

    /**
     * 都道府県取得APIコールバッククラス
     */
    public class GoogleMapsGeocodePrefectureTaskCallback implements ApiTask.Callback<GoogleMapsGeocodePrefectureResponseDto> {
        /**
         * Search center, handed on to the bus-around request.
         */
        private final LatLng location;

        /**
         * The center is fixed when the press happens, not read again when the result arrives.
         */
        public GoogleMapsGeocodePrefectureTaskCallback(LatLng location) {
            this.location = location;
        }

        /**
         * The button is re-enabled by onCancelled2, which starts this cancel.
         */
        @Override
        public void onCancelled() {
            geocodeTask = null;
        }

        /**
         * Clears the task, enables the button and replaces the dialog with a network error alert.
         */
        @Override
        public void onError(int errorType, int message) {
            geocodeTask = null;
            busAroundSearchButton.setEnabled(true);
            DialogUtil.removeDialog(getFragmentManager(), "progress");
            String body = getString(R.string.msg_common_network_error_dialog_body);
            DialogUtil.showAlertDialog(getFragmentManager(), DetailMapFragment.this, "alert", "", body);
        }

        @Override
        public void onSuccess(GoogleMapsGeocodePrefectureResponseDto response) {
            // Cleared first so a new search can start at once.
            geocodeTask = null;

            // A blank prefecture or one outside PREFECTURES shows the unsupported-area alert and
            // sends no bus request.
            String prefecture = response.prefecture;
            // 対応都道府県を取得できなかった場合はバス取得API実行しない
            if (!(StringUtil.isNotBlank(prefecture) && PREFECTURES.contains(prefecture))) {
                // プログレスバー消す
                DialogUtil.removeDialog(getFragmentManager(), "progress");
                // The button is not re-enabled on this path.
                String alertMessage = getString(R.string.msg_fragment_detailmapfragment_alert_bus_not_support_area);
                DialogUtil.showAlertDialog(getFragmentManager(), DetailMapFragment.this, "alert", "", alertMessage);
                return;
            }

            // バス取得APIをコール
            if (null != busAroundTask) {
                // When a bus-around request is already running, this one is dropped.
                return;
            }

            // Needs an attached activity for the URL and key.
            Context context = getActivity();
            BusAroundRequestDto requestDto = new BusAroundRequestDto();
            // The coordinates are sent as given, with no GeoUtil conversion.
            requestDto.worldLatitude = location.latitude;
            requestDto.worldLongitude = location.longitude;

            // プログレスダイアログを表示
            DialogUtil.showProgressDialog(getFragmentManager(), DetailMapFragment.this, "progress");

            // The callback keeps the same center for the circle.
            BusAroundTaskCallback callback = new BusAroundTaskCallback(location);
            List<ApiTask.Param> params = requestDto.toParam();
            String url = context.getResources().getString(R.string.bus_around_url);
            // The same key handling as the bus line request is used.
            ApiTask apiTask = new ApiTask("get", url, ExternalApi.withEkispertKey(context, params), new BusAroundParser());
            apiTask.enqueue(callback);
            // Cleared by every callback path of BusAroundTaskCallback.
            busAroundTask = apiTask;
        }
    }

    /**
     * 位置情報の利用が許可されていれば地図に現在地を表示する
     */
    public void enableMyLocation() {
        // Either fine or coarse permission is enough; when neither is granted the map stays
        // without the location dot and no permission is asked for here. The my-location button
        // stays hidden, as set in onMapReady.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //ランタイムパーミッションを利用して、現在地の許可が得られたら、現在地を表示
            googleMap.setMyLocationEnabled(true);
        }
    }
}
