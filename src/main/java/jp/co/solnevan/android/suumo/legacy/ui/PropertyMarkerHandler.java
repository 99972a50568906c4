/*
 * Puts property icons on a GoogleMap and keeps a map from each created Marker to the position and
 * icon resource it was made from. addMarker is the only method that fills that map.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 物件に関するマーカーの表示を管理する
 */
public class PropertyMarkerHandler implements MarkerHandler{

	/**
	 * マーカーとマーカー情報を紐付けるマップ
	 */
	public final HashMap markers = new HashMap();
	
	public final GoogleMap map;

	/**
	 * マーカーのタグ
	 */
	public static class Tag{
	}
	
	/**
	 * マーカーの情報
	 */
	public static class MarkerInfo{
		
		public LatLng position;
		public int iconResource;

	}

	/**
	 * マーカーのクリック時のリスナ
	 */
	public interface OnInfoWindowClickListener {

	}

	public PropertyMarkerHandler(GoogleMap map){
		this.map = map;
	}

	/**
	 * マーカーを追加する
	 */
	public final void addMarker(LatLng position, int iconResource){
		// Records the inputs before building the marker. The icon is loaded from a drawable
		// resource id, and the new Marker becomes the key of its record.
		MarkerInfo info = new MarkerInfo();
		info.position = position;
		info.iconResource = iconResource;
		MarkerOptions options = new MarkerOptions();
		options.position(info.position);
		options.icon(BitmapDescriptorFactory.fromResource(info.iconResource));
		Marker marker = map.addMarker(options);
		markers.put(marker, info); 
	}

	/**
	 * マーカーをスキャンする
	 */
	public final void scanMarkers(){
		for(Iterator i = markers.entrySet().iterator();i.hasNext();){
			Map.Entry entry = (Map.Entry)i.next();
			LatLng position = ((MarkerInfo)entry.getValue()).position;
			int iconResource = ((MarkerInfo)entry.getValue()).iconResource;
		}
	}

	/**
	 * 全マーカーを読み込む
	 */
	public final void checkMarkers(){
		for(Iterator i = markers.entrySet().iterator();i.hasNext();){
			Map.Entry entry = (Map.Entry)i.next();
			MarkerInfo info = (MarkerInfo)entry.getValue();
		}
	}
}
