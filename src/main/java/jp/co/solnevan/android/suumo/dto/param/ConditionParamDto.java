/*
 * Parcelable wrapper for one list of strings, written with writeStringList and read back into a
 * new ArrayList.
 */
package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConditionParamDto implements Parcelable {

	public List<String> values;

	public ConditionParamDto() {
		values = new ArrayList<String>();
	}

	/**
	 * Keeps the caller's own list rather than a copy, so later changes made by either side are
	 * shared.
	 */
	public ConditionParamDto(List<String> values) {
		this.values = values;
	}

	public static final Parcelable.Creator<ConditionParamDto> CREATOR = new Parcelable.Creator<ConditionParamDto>() {
		@Override
		public ConditionParamDto createFromParcel(Parcel source) {
			 return new ConditionParamDto(source);
		}
		@Override
		public ConditionParamDto[] newArray(int size) {
			return new ConditionParamDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(values);
	}

	public ConditionParamDto(Parcel in) {
		// readStringList needs an existing list to fill, so one is created first.
		values = new ArrayList<String>();
		in.readStringList(values);
	}
}
