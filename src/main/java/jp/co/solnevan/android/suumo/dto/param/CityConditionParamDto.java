/*
 * Parcelable holder for two string lists and an optional property-list request. writeToParcel and
 * the Parcel constructor handle the fields in one fixed order: values, then propertyTypes, then
 * the nested request. If that order changes on one side only, every later read gets the wrong
 * data.
 */
package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

public class CityConditionParamDto implements Parcelable {

	public List<String> values;
	public List<String> propertyTypes;

    public PropertyListRequestDto propertyListRequestDto;

	public CityConditionParamDto() {
		values = new ArrayList<String>();
		propertyTypes = new ArrayList<String>();
	}

	public static final Parcelable.Creator<CityConditionParamDto> CREATOR = new Parcelable.Creator<CityConditionParamDto>() {
		@Override
		public CityConditionParamDto createFromParcel(Parcel source) {
			 return new CityConditionParamDto(source);
		}
		@Override
		public CityConditionParamDto[] newArray(int size) {
			return new CityConditionParamDto[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(values);
		dest.writeStringList(propertyTypes);
		// writeParcelable records the nested object's class along with its data and accepts null,
		// so an unset request is read back as null.
		dest.writeParcelable(propertyListRequestDto, flags);
	}

	public CityConditionParamDto(Parcel in) {
		// Both lists are created before reading, because readStringList fills an existing list.
		values = new ArrayList<String>();
		propertyTypes = new ArrayList<String>();
		in.readStringList(values);
		in.readStringList(propertyTypes);
		// This class's loader is needed to find the CREATOR of the nested request.
		propertyListRequestDto = in.readParcelable(PropertyListRequestDto.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
