/*
 * Shows a static map image loaded from a URL that it builds. Callers set a center, add markers and
 * call refreshMap; if the view has no size yet, the load waits until onLayout records one. loadMap
 * builds the size, center, marker and fixed parameters, adds a signature computed over the URL
 * built so far, and passes the final URL to ToastHelper.loadImage with a fallback drawable.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;

import helper.ToastHelper;

import common.ListUtils;

import calvizo.core.exception.R2SystemException;

import util.UrlUtil;

/**
 *  GoogleMapと同値のStatic Mapを表示するview
 *
 */
public class StaticMapImageView extends ImageView {
	public Context context;

	public static final class MapMarker {
		public LatLng position;
		public String iconUrl;
	}

	public LatLng center;
	public ArrayList<MapMarker> markers = new ArrayList<MapMarker>();

	public int mapWidth;
	public int mapHeight;
	/**
	 * Set when refreshMap is called before layout, so that the next onLayout with a real size
	 * loads the map once.
	 */
	public boolean pendingLoad = false;

	public StaticMapImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public StaticMapImageView(Context context) {
		this(context, null);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mapWidth = getMeasuredWidth();
		mapHeight = getMeasuredHeight();
		if (mapWidth > 0 && mapHeight > 0 && pendingLoad) {
			loadMap();
			// Cleared after loading, so later layout passes do not load the map again.
			pendingLoad = false;
		}
	}

	/**
	 * マップ上に中心地点を設定する。
	 * 
	 * @param center　マップ上の中心地点
	 */
	public void setCenter(LatLng center) {
		this.center = center;
	}

	/**
	 * マップに画像付きマーカーを追加する。
	 * 
	 * @param position マーカー座標
	 * @param iconUrl マーカーに設定する画像パス
	 */
	public final void addMarker(LatLng position, String iconUrl) {
		MapMarker marker = new MapMarker();
		marker.position = position;
		marker.iconUrl = iconUrl;
		// Markers build up across calls, and each one becomes its own markers parameter.
		markers.add(marker);
	}

	/**
	 * マップを読み込み表示する。
	 */
	public final void refreshMap() {
		if (mapWidth > 0 && mapHeight > 0) {
			loadMap();
		}
		else {
			pendingLoad = true;
		}
	}

	public final void loadMap() {
		String url;

		try {
			url = context.getString(R.string.google_static_maps_url);
			UrlUtil.Builder urlBuilder = new UrlUtil.Builder(url);
			int width = mapWidth;
			int height = mapHeight;
			// widthが1280を超える場合は、アスペクト比を保ったままサイズを縮小する。
			if (width > 1280) {
				// Example: 1600×900 becomes 1280×720, keeping the aspect ratio.
				height = 1280 * height / width;
				width = 1280;
			}

			// size = (width / 2) x (height / 2)
			urlBuilder.addParameter("size", width / 2 + "x" + height / 2);

			// center = latitude,longitude
			if (center != null) {
				urlBuilder.addParameter("center", center.latitude + "," + center.longitude);
			}

			// markers = [icon:][color:]|latitude,longitude
			if (ListUtils.isNotEmpty(markers)) {
				String markerTag;
				for (MapMarker marker : markers) {
					markerTag = "";
					// A marker with no icon URL falls back to the default red color.
					if (!TextUtils.isEmpty(marker.iconUrl)) {
						markerTag += "icon:" +marker.iconUrl;
					} else {
						markerTag += "color:red";
					}
					markerTag += "|" + marker.position.latitude + "," + marker.position.longitude;
					urlBuilder.addParameter("markers", markerTag);
				}
			}

			// zoom
			urlBuilder.addParameter("zoom", "16");

			// sensor
			urlBuilder.addParameter("sensor", "false");

			// scale
			urlBuilder.addParameter("scale", "2");

			// language = ja
			urlBuilder.addParameter("language", "ja");

			// client, channel, signature
			urlBuilder.addParameter("client", context.getString(R.string.google_maps_client_id));
			urlBuilder.addParameter("channel", "appsample-ms-shosai");
			// The signature is computed over the URL with every parameter added so far, before the
			// signature itself is appended.
			urlBuilder.addParameter("signature", ListUtils.createSignature(context, urlBuilder.build()));

			url = urlBuilder.build();
		} catch (R2SystemException e) {
			// On failure the URL becomes null, and it is still passed to loadImage below.
			url = null;
		}
		final String imageUrl = url;

		// The no-image drawable is passed along with the URL.
		ToastHelper.loadImage(StaticMapImageView.this, imageUrl, R.drawable.ic_common_no_image2);
	}
}
