/*
 * Holds a URL and a project code and moves them through a Parcel, with writeToParcel and the
 * Parcel constructor used by CREATOR handling the two strings in the same order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsStyleportParamDto implements Parcelable {
	public String styleportUrl;
	public String projectCd;
	public MsStyleportParamDto() {
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(styleportUrl);
		dest.writeString(projectCd);
	}
	public static final Creator<MsStyleportParamDto> CREATOR = new Creator<MsStyleportParamDto>() {

		@Override
		public MsStyleportParamDto[] newArray(int size) {
			return new MsStyleportParamDto[size];
		}

		@Override
		public MsStyleportParamDto createFromParcel(Parcel p) {
			return new MsStyleportParamDto(p);
		}
	};
	/**
	 * Reads styleportUrl and then projectCd, matching writeToParcel; swapping either order would
	 * swap the two values.
	 */
	public MsStyleportParamDto(Parcel p) {
		super();
		styleportUrl = p.readString();
		projectCd = p.readString();
	}
}
