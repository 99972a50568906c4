/*
 * Builds forward geocoding query parameters from an address and a language, and carries both
 * through a Parcel. toParam adds a fixed sensor value, then the address, then the language,
 * passing the first and last through SharedHelpers.addRequestParam and adding the address
 * directly. The Parcel constructor reads address and then language, matching writeToParcel.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

/**
 * Google MAPS Geocodes APIのリクエストdto
 */
public class GoogleMapsGeocodeRequestDto implements RequestDto,Parcelable{

	public String address;

	/**
	 * toParam sends this field as the language parameter; it also travels through the parcel.
	 */
	public String language = "ja";


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public List<Param> toParam() {
		ArrayList<Param> params = new ArrayList<Param>();
		SharedHelpers.addRequestParam("sensor", "true", params);
		// address is added only when StringUtil.isNotEmpty accepts it. The two SharedHelpers.addRequestParam calls run
		// regardless.
		if (StringUtil.isNotEmpty(address)) {
			params.add(new Param("address", address));
		}
		SharedHelpers.addRequestParam("language", language, params);
		return params;
	}

	public static final Creator<GoogleMapsGeocodeRequestDto> CREATOR = new Creator<GoogleMapsGeocodeRequestDto>() {

		@Override
		public GoogleMapsGeocodeRequestDto[] newArray(int size) {
			return new GoogleMapsGeocodeRequestDto[size];
		}

		@Override
		public GoogleMapsGeocodeRequestDto createFromParcel(Parcel p) {
			return new GoogleMapsGeocodeRequestDto(p);
		}
	};
	/**
	 * Leaves language at its "ja" default and address null.
	 */
	public GoogleMapsGeocodeRequestDto() {
		super();
	}
	public GoogleMapsGeocodeRequestDto(Parcel p) {
		super();
		address = p.readString();
		// Reading overwrites the "ja" default with whatever was written, so a null language comes
		// back as null.
		language = p.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(language);
	}
}
