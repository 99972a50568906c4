/*
 * Builds reverse geocoding query parameters from a latitude, a longitude and a channel value, all
 * set by the caller after construction.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

/**
 * 現在地から都道府県を取得 用
 *
 */
public class GoogleMapsGeocodePrefectureRequestDto implements RequestDto{

	/**
	 * 画面Context
	 */
	private Context mContext;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public GoogleMapsGeocodePrefectureRequestDto(Context context) {
		mContext = context;
	}

	/**
	 * 緯度
	 */
	public double latitude;
	/**
	 * 経度
	 */
	public double longitude;

	public String channelId;


	@Override
	public List<Param> toParam() {

		List<Param> params = new ArrayList<Param>();


		// All four parameters are added together or not at all, and either coordinate equal to 0.0
		// yields an empty list; for 35.68 and 139.76, latlng becomes "35.68,139.76" through
		// default double-to-string conversion.
		if( 0 != Double.compare(latitude, 0.0)
				&& 0 != Double.compare(longitude, 0.0)){
			params.add(new Param("sensor", "false"));
			params.add(new Param("latlng", latitude + "," + longitude));
			params.add(new Param("language", "ja"));
			params.add(new Param("channel", channelId));
		}

		return params;
	}

}
