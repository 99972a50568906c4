/*
 * Holds commute search conditions, turns some of them into API query parameters and carries all
 * five through a Parcel. toParam reads only time, transferNumber and stationCd, so areaCd and
 * areaNm travel through the Parcel but are not sent by it. writeToParcel and the Parcel
 * constructor must keep the same order of the five strings.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

/**
 * 通勤時間APIのリクエストdto
 */
public class CommutingTimeRequestDto implements RequestDto,Parcelable {

	/** 通勤時間 */
	public String time;

	/** 乗換回数 */
	public String transferNumber;

	/** 会社駅コード */
	public String stationCd;

	/**	エリアコード */
	public String areaCd;

	/**	エリア名 */
	public String areaNm;


	@Override
	public List<Param> toParam() {
		List<Param> params = new ArrayList<Param>();
		if (StringUtil.isNotEmpty(time)) {
			params.add(new Param("TN", time));
		}
		if (StringUtil.isNotEmpty(transferNumber)) {
			params.add(new Param("CT", transferNumber));
		}
		// format=json is attached only together with SF, so a request that has a time and a
		// transfer count but no station code carries TN and CT with no format parameter.
		if (StringUtil.isNotEmpty(stationCd)) {
			params.add(new Param("SF", stationCd));
			params.add(new Param("format", "json"));
		}
		return params;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(time);
		dest.writeString(transferNumber);
		dest.writeString(stationCd);
		dest.writeString(areaCd);
		dest.writeString(areaNm);
	}

	public static final Creator<CommutingTimeRequestDto> CREATOR = new Creator<CommutingTimeRequestDto>() {

		@Override
		public CommutingTimeRequestDto[] newArray(int size) {
			return new CommutingTimeRequestDto[size];
		}

		@Override
		public CommutingTimeRequestDto createFromParcel(Parcel p) {
			return new CommutingTimeRequestDto(p);
		}
	};

	public CommutingTimeRequestDto() {
		super();
	}

	/**
	 * Reads the strings in write order: time, transferNumber, stationCd, areaCd, areaNm.
	 */
	public CommutingTimeRequestDto(Parcel p) {
		super();
		time = p.readString();
		transferNumber = p.readString();
		stationCd = p.readString();
		areaCd = p.readString();
		areaNm = p.readString();
	}
}
