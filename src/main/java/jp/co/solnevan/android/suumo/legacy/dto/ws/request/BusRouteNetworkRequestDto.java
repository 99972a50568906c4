/*
 * Turns a bus stop code into API query parameters and carries the code through a Parcel. toParam
 * is the only place the code is checked, and the Parcel methods copy it as it is, null included.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class BusRouteNetworkRequestDto implements RequestDto,Parcelable{

	public String  busstopCode;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public List<Param> toParam() {
		List<Param> params = new ArrayList<Param>();
		// When StringUtil.isEmpty rejects the code, both parameters are skipped and an empty list
		// is returned; otherwise code is added before the fixed type value "rail".
		if (!StringUtil.isEmpty(busstopCode)) {
			params.add(new Param("code", busstopCode));
			params.add(new Param("type", "rail"));
		}
		return params;
	}

	public static final Creator<BusRouteNetworkRequestDto> CREATOR = new Creator<BusRouteNetworkRequestDto>() {

		@Override
		public BusRouteNetworkRequestDto[] newArray(int size) {
			return new BusRouteNetworkRequestDto[size];
		}

		@Override
		public BusRouteNetworkRequestDto createFromParcel(Parcel p) {
			return new BusRouteNetworkRequestDto(p);
		}
	};
	public BusRouteNetworkRequestDto() {
		super();
	}
	public BusRouteNetworkRequestDto(Parcel p) {
		super();
		busstopCode = p.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(busstopCode);
	}
}
