/*
 * Parcelable holding a property type, a property code, a URL and a boolean flag, written and read
 * in that order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieBaseParamDto implements Parcelable {

	public String propertyType;

	public String propertyCd;
	
	public String url;
	
	/**
	 * SMAPiからの採用物件物件動画かどうかを判断
	 */
	public boolean fromSmapic;
	
	public MovieBaseParamDto() {
	}

	public static final Parcelable.Creator<MovieBaseParamDto> CREATOR = new Parcelable.Creator<MovieBaseParamDto>() {
		@Override
		public MovieBaseParamDto createFromParcel(Parcel source) {
			 return new MovieBaseParamDto(source);
		}
		@Override
		public MovieBaseParamDto[] newArray(int size) {
			return new MovieBaseParamDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(propertyType);
		dest.writeString(propertyCd);
		dest.writeString(url);
		// The flag is written as a boolean array with one element, so the reader must use the
		// matching array call to get it back.
		dest.writeBooleanArray(new boolean[]{fromSmapic});
	}

	public MovieBaseParamDto(Parcel in) {
		propertyType = in.readString();
		propertyCd = in.readString();
		url = in.readString();
		// createBooleanArray returns the one-element array written above, and index 0 of it is the
		// flag.
		fromSmapic= in.createBooleanArray()[0];
	}

}
