/*
 * Builds the query parameters for a nearby bus stop API call from a latitude and a longitude, and
 * lets the two coordinates travel through a Parcel. toParam emits either one geoPoint parameter or
 * none, and writeToParcel and the Parcel constructor move the two doubles in the same order,
 * latitude first.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

/**
 * 周辺のバス停をapiに出すパラメータです。
 *
 */
public class BusAroundRequestDto implements RequestDto,Parcelable{

	/**
	 * 位置情報.緯度
	 */
	public double worldLatitude;

	/**
	 * 位置情報.経度
	 */
	public double worldLongitude;


	@Override
	public List<Param> toParam() {
		ArrayList<Param> params = new ArrayList<Param>();

		// Both coordinates must differ from 0.0 under Double.compare: for latitude 35.68 and
		// longitude 0.0 the list comes back empty, while -0.0 counts as non-zero because
		// Double.compare orders it below 0.0.
		if( 0 != Double.compare(worldLatitude, 0.0)
				&& 0 != Double.compare(worldLongitude, 0.0)){
			params.add(new Param("geoPoint", String.valueOf(worldLatitude) +
					"," + String.valueOf(worldLongitude) + "," + "wgs84,400&type=bus"));
		}

		return params;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public BusAroundRequestDto() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(worldLatitude);
		dest.writeDouble(worldLongitude);
	}

	public static final Parcelable.Creator<BusAroundRequestDto> CREATOR = new Parcelable.Creator<BusAroundRequestDto>() {
		@Override
		public BusAroundRequestDto createFromParcel(Parcel source) {
			return new BusAroundRequestDto(source);
		}

		@Override
		public BusAroundRequestDto[] newArray(int size) {
			return new BusAroundRequestDto[size];
		}
	};

	public BusAroundRequestDto(Parcel p){
		super();
		worldLatitude = p.readDouble();
		worldLongitude = p.readDouble();
	}

}
