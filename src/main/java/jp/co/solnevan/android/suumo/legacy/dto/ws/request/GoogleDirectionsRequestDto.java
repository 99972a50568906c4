/*
 * Carries the start and end coordinates and a channel ID for a Google Directions request, and
 * turns them into the parameter list that ApiTask sends.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

public class GoogleDirectionsRequestDto implements RequestDto {

    public LatLng origin;

    public LatLng destination;

    public String channelId;

    @Override
    public List<ApiTask.Param> toParam() {
        List<ApiTask.Param> ret = new ArrayList<ApiTask.Param>();

        // Both origin and destination must be set before this call. Each point becomes "lat,lng"
        // from Java's double-to-string, e.g. 35.68 and 139.76 give "35.68,139.76".
        ret.add(new ApiTask.Param("origin", origin.latitude + "," + origin.longitude));
        ret.add(new ApiTask.Param("destination", destination.latitude + "," + destination.longitude));
        // channelId is passed as it stands, with no formatting.
        ret.add(new ApiTask.Param("channel", channelId));

        return ret;
    }

}
