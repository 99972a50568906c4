/*
 * Groups properties onto map markers. For the item passed to accept, it looks for an existing
 * marker close to the item's coordinates, or adds a new one. It then attaches every entry of the
 * properties list to that marker, in both itemsByMarker and markersByItem, and redraws the
 * marker's icon with its selected state. The accepted item supplies only the position.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;

/**
 * マップ構築時のマーカー計算処理のコンシューマー.<br>
 */
public final class MarkerGroupConsumer implements Consumer {
    public final BuyKrCurrentLocationMapActivity activity;
    public final List properties;

    public MarkerGroupConsumer(BuyKrCurrentLocationMapActivity activity, List properties) {
        this.activity = activity;
        this.properties = properties;
    }

    @Override
    public void accept(Object o) {
        PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) o;
        int flag = BuyKrCurrentLocationMapActivity.defaultFlag;
        BuyKrCurrentLocationMapActivity activity = this.activity;
        LatLng latLng = GeoUtil.convertToLatLng(item.lt, item.lg);
        BuyKrCurrentLocationMapActivity.Markers markers = activity.markers;
        Iterator iterator = markers.itemsByMarker.keySet().iterator();

        // 近接位置にある既存マーカーを探す
        Marker marker;
        LatLng position;
        // The loop stops at the first marker within 8.0E-5 degrees of latitude and 1.5E-5 of
        // longitude, or leaves marker null when none is that close. Example: offsets of 0.00005
        // and 0.00002 fail the longitude test, so the search moves on.
        do {
            if (!iterator.hasNext()) {
                marker = null;
                break;
            }
            marker = (Marker) iterator.next();
            position = marker.getPosition();
        } while (!(Math.abs(latLng.latitude - position.latitude) < 8.0E-5D)
                || !(Math.abs(latLng.longitude - position.longitude) < 1.5E-5D));

        if (marker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            marker = activity.googleMap.addMarker(markerOptions);
        }

        Iterator propertyIterator = this.properties.iterator();
        while (propertyIterator.hasNext()) {
            PropertyListResponseDto.Item property = (PropertyListResponseDto.Item) propertyIterator.next();
            // The list is re-read on each pass, so later properties append to the list created for
            // the first one. Calling accept again with the same properties appends them a second
            // time.
            List list = (List) markers.itemsByMarker.get(marker);
            if (list == null) {
                list = new ArrayList();
            }
            list.add(property);
            markers.itemsByMarker.put(marker, list);
            // The reverse map lets the icon step find which marker holds the selected item.
            markers.markersByItem.put(property, marker);
        }

        if (marker != null) {
            // The icon is drawn as selected only when activity.selectedItem is mapped to this
            // marker.
            marker.setIcon(activity.createMarkerIcon((List) markers.itemsByMarker.get(marker), marker.equals(markers.markersByItem.get(activity.selectedItem))));
        }
    }
}
