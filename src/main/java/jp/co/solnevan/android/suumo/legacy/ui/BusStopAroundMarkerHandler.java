/*
 * Shows bus stops around a point on a Google map. apiTask holds the running search, and the shared
 * progress dialog's cancel listener cancels it. On success, BusAroundTaskCallback filters the
 * returned stops, then replaces the previous circle and stop markers with new ones. It keeps each
 * new marker mapped to its BusStop in stopMarkers. An error shows a network error dialog, and
 * cancellation only closes the progress dialog.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

public class BusStopAroundMarkerHandler implements MarkerHandler {
	
	// フィールド
	
	public final Context context;
	
	public final GoogleMap map;
	
	public Circle circle;
	
	/**
	 * Keyed by the Marker that addMarker returns, so a marker can be mapped back to its stop; the
	 * map is cleared and refilled on each search that finds stops.
	 */
	public final HashMap<Marker, BusStop> stopMarkers = new HashMap<Marker, BusStop>();
	
	public OnInfoWindowClickListener infoWindowClickListener;
	
	public final ProgressDialog progressDialog;
	
	public ApiTask apiTask;
	
	// コンストラクタ
	
	public BusStopAroundMarkerHandler(final Context con, final GoogleMap m) {
		context = con;
		map = m;
		progressDialog = new ProgressDialog(con);
		progressDialog.setMessage(con.getString(R.string.msg_common_loading));
		// Backing out of the dialog cancels whatever task apiTask holds at that moment.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(final DialogInterface dialog) {
				TaskUtil.cancel(apiTask);
			}
		});
	}

	// ある一回の検索
	public class BusAroundTaskCallback implements ApiTask.Callback<BusAroundResponseDto> {
		
		// 検索の中心（円の中心）
		public final LatLng center;
		
		public BusAroundTaskCallback(final LatLng c) {
			center = c;
		}
		
		@Override
		public final void onSuccess(final BusAroundResponseDto result) {
			final BusAroundResponseDto res = result;
			
			// In all three outcomes the task reference is dropped and the dialog closed first, so
			// a later dialog cancel finds nothing to cancel.
			apiTask = null;
			progressDialog.dismiss();
			
			// 対象都道府県に絞りこみ
			final ArrayList<BusAroundResponseDto.Point> points = new ArrayList<BusAroundResponseDto.Point>();
			// A stop is kept only if its prefecture is in prefectures, its type detail is none of
			// the three excluded values, and its name contains the full-width slash.
			for (BusAroundResponseDto.Point point : res.resultSet.point) {
				
				final String pref = point.prefectureItem.name;
				if (!prefectures.contains(pref)) {
					continue;
				}
				
				//"深夜ﾊﾞｽ" "高速ﾊﾞｽ" "接続"の場合バス停として表示しない
				String practicalAroundStop = point.stationItem.type.detail;
				if ("midnight".equals(practicalAroundStop) 
					|| "highway".equals(practicalAroundStop)
					|| "connection".equals(practicalAroundStop)){
					continue;
				}
				
				final String stationName = point.stationItem.name;
				// The name is split at this slash later and both halves are read, so names without
				// it are dropped here.
				if (!stationName.contains("／")) {
					continue;
				}
				
				points.add(point);
			}
			
			// When nothing is left, an alert is shown and the previous circle and markers stay on
			// the map.
			if (ArrayUtil.isNullOrEmpty(points)) {
				final String notFoundMessage = context.getString(R.string.msg_fragment_detailmapfragment_alert_bus_not_search_400M);
				new AlertDialog.Builder(context).setMessage(notFoundMessage).create().show();
				return;
			}
			
			// 半径
			if (circle != null) {
				circle.remove();
			}
			// 既存バス停
			for (Map.Entry<Marker, BusStop> entry : stopMarkers.entrySet()) {
				entry.getKey().remove();
			}
			stopMarkers.clear();
			
			// A 400 m circle around the search center marks the searched area.
			CircleOptions opts = new CircleOptions();
			opts.center(center);
			opts.radius(400.0);
			opts.strokeWidth(1.0f);
			opts.strokeColor(0xFF0000FF);
			opts.fillColor(Color.argb(45, 0, 102, 255));
			circle = map.addCircle(opts);
			
			for (BusAroundResponseDto.Point point : points) {
				
				BusStop stop = new BusStop();
				
				// The limit -1 keeps trailing empty strings, so a name ending in the slash still
				// gives two elements, the second one empty.
				String[] split = point.stationItem.name.split("／", -1);
				stop.code = point.stationItem.code;
				stop.title = split[0];
				stop.snippet = split[1];
				// Both converters take the longitude and latitude strings from the response, in
				// that order, and the marker is placed at the converted point.
				double lat = GeoUtil.convertLatitude(Double.valueOf(point.geoPointItem.longi_d),
						Double.valueOf(point.geoPointItem.lati_d));
				double lng = GeoUtil.convertLongitude(Double.valueOf(point.geoPointItem.longi_d),
						Double.valueOf(point.geoPointItem.lati_d));
				stop.position = new LatLng(lat, lng);
				
				// マーカーのオプション
				MarkerOptions opt = new MarkerOptions();
				opt.position(new LatLng(lat, lng));
				opt.title(stop.title);
				opt.snippet(stop.snippet);
				opt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
				
				final Marker stopMarker = map.addMarker(opt);
				stopMarkers.put(stopMarker, stop);
			}

		}

		@Override
		public final void onCancelled() {
			apiTask = null;
			progressDialog.dismiss();
		}

		@Override
		public final void onError(int errorCode, int errorType) {
			apiTask = null;
			progressDialog.dismiss();
			
			final String message = context.getString(R.string.msg_common_network_error_dialog_body);
			new AlertDialog.Builder(context).setMessage(message).create().show();
		}
		
	}

	// 定数
	
	public static final List<String> prefectures;
	static {
		// Prefecture names are matched by exact string equality against each point's prefecture
		// name, and the list is wrapped read-only.
		ArrayList<String> prefs = new ArrayList<String>();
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
		prefectures = Collections.unmodifiableList(prefs);
	}
	
	// パブリッククラス
	
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(BusStop stop);
	}
	
	public static class BusStop {
		/**  バス停コード */
		public String code;
		/**  名称の「／」区切りの前半 */
		public String title;
		/**  名称の「／」区切りの後半 */
		public String snippet;
		/**  緯度・経度 */
		public LatLng position;
	}

}
