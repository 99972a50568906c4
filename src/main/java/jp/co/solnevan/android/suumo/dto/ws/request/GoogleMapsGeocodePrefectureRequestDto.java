/*
 * Builds the query parameters for a reverse-geocoding request from a latitude/longitude pair,
 * reading the client id from string resources through the context given to the constructor.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.content.Context;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 緯度・経度から都府県を取得するWebServiceのリクエスト情報。
 * 
 */
public class GoogleMapsGeocodePrefectureRequestDto implements RequestDto {

	private Context mContext;

	public double latitude;
	public double longitude;
	public String channelId;

	public GoogleMapsGeocodePrefectureRequestDto(Context context) {
		mContext = context;
	}

	@Override
	public List<Param2> toParam() {
		List<Param2> params = new ArrayList<Param2>();

		// If either coordinate is exactly 0.0, which includes the unset default, the list comes
		// back empty and no other parameter is added.
		if(Double.compare(latitude, 0) == 0 || Double.compare(longitude, 0) == 0){
			return params;
		}

		// "センサで取得したから、正確かどうかの保証がない"という意味。センサで取得した場合、trueにするのが正しい値。SUUMOアプリでは常にfalse。
		params.add(new Param2("sensor", "false"));
		// The two doubles are joined with a comma, so 35.68 and 139.76 give "35.68,139.76".
		params.add(new Param2("latlng", latitude + "," + longitude));
		params.add(new Param2("language", "ja"));
		params.add(new Param2("client", mContext.getString(R.string.google_maps_client_id)));
		params.add(new Param2("channel", channelId));

		return params;
	}

}
