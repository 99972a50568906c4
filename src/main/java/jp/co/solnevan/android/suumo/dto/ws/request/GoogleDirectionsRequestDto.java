/*
 * Builds the parameters for a Google Directions API request from two LatLng points and a channel
 * ID.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import com.google.android.gms.maps.model.LatLng;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * Google Directions APIへのリクエスト用DTO.
 *
 */
public class GoogleDirectionsRequestDto implements RequestDto {

    /** 出発地. */
    public LatLng origin;

    /** 目的地. */
    public LatLng destination;

    /** チャンネルID. */
    public String channelId;

    @Override
    public List<Param2> toParam() {
        List<Param2> params = new ArrayList<>();
        // origin and destination must be non-null, or the field access throws
        // NullPointerException. A point at 35.6, 139.7 becomes "35.6,139.7".
        params.add(new Param2("origin", origin.latitude + "," + origin.longitude));
        params.add(new Param2("destination", destination.latitude + "," + destination.longitude));
        // channel is added unconditionally, even when channelId is null.
        params.add(new Param2("channel", channelId));
        return params;
    }

}
