/*
 * Builds the query for a bus stop lookup from a rail name and a direction, and carries both
 * strings through a Parcel, rail name first. Each parameter is added on its own, so the list can
 * hold zero, one or two entries.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class BusStopRequestDto implements RequestDto,Parcelable{

	public String  busRailName;

	public String  direction;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public List<Param> toParam() {
		List<Param> params = new ArrayList<Param>();
		if (!StringUtil.isEmpty(busRailName)) {
			params.add(new Param("railName", busRailName));
		}
		// Only the exact string "down" is sent; "up", "DOWN" or null leave direction out of the
		// request, and busRailName is handled apart from it.
		if (!StringUtil.isEmpty(direction) && "down".equals(direction)) {
			params.add(new Param("direction", direction));
		}
		return params;
	}

	public static final Creator<BusStopRequestDto> CREATOR = new Creator<BusStopRequestDto>() {

		@Override
		public BusStopRequestDto[] newArray(int size) {
			return new BusStopRequestDto[size];
		}

		@Override
		public BusStopRequestDto createFromParcel(Parcel p) {
			return new BusStopRequestDto(p);
		}
	};
	public BusStopRequestDto() {
		super();
	}
	public BusStopRequestDto(Parcel p) {
		super();
		busRailName = p.readString();
		direction = p.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(busRailName);
		dest.writeString(direction);
	}
}
