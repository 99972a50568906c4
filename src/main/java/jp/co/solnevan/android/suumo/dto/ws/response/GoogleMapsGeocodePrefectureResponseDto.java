/*
 * Holds the prefecture name from a geocoding result and passes it through a Parcel as a single
 * string. The Parcel constructor reads back what writeToParcel wrote, and CREATOR builds instances
 * and arrays from it.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ジオコーディングAPIのレスポンスDto(都道府県だけを取得)
 */
public class GoogleMapsGeocodePrefectureResponseDto implements Parcelable {
	/** 都道府県の正式な名称 */
	public String prefecture;

	// PARCELABLE
	public static final Creator<GoogleMapsGeocodePrefectureResponseDto> CREATOR = new Creator<GoogleMapsGeocodePrefectureResponseDto>() {
		@Override
		public GoogleMapsGeocodePrefectureResponseDto createFromParcel(Parcel in) {
			return new GoogleMapsGeocodePrefectureResponseDto(in);
		}

		@Override
		public GoogleMapsGeocodePrefectureResponseDto[] newArray(int size) {
			return new GoogleMapsGeocodePrefectureResponseDto[size];
		}
	};

	public GoogleMapsGeocodePrefectureResponseDto(Parcel in) {
		prefecture = in.readString();
	}

	/**
	 * Needed alongside the Parcel constructor so an instance can be made empty and filled
	 * directly.
	 */
	public GoogleMapsGeocodePrefectureResponseDto() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(prefecture);
	}
}
