package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

/**
 * Parcelable holder for two string lists and an optional property-list request. writeToParcel and
 * the Parcel constructor handle the fields in one fixed order: values, then propertyTypes, then
 * the nested request. If one side changes alone, the other reads the wrong data.
 */
public class StationConditionParamDto implements Parcelable {

	public List<String> values;
	public List<String> propertyTypes;

    public PropertyListRequestDto propertyListRequestDto;

	public StationConditionParamDto() {
		values = new ArrayList<String>();
		propertyTypes = new ArrayList<String>();
	}

	public static final Parcelable.Creator<StationConditionParamDto> CREATOR = new Parcelable.Creator<StationConditionParamDto>() {
		@Override
		public StationConditionParamDto createFromParcel(Parcel source) {
			 return new StationConditionParamDto(source);
		}
		@Override
		public StationConditionParamDto[] newArray(int size) {
			return new StationConditionParamDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(values);
		dest.writeStringList(propertyTypes);
		// writeParcelable stores the nested object's class with its data and accepts null, so an
		// unset request is read back as null.
		dest.writeParcelable(propertyListRequestDto, flags);
	}

	public StationConditionParamDto(Parcel in) {
		// Both lists are created before reading, because readStringList fills an existing list.
		values = new ArrayList<String>();
		propertyTypes = new ArrayList<String>();
		in.readStringList(values);
		in.readStringList(propertyTypes);
		// This class's loader is needed so the nested request's CREATOR can be found.
		propertyListRequestDto = in.readParcelable(PropertyListRequestDto.class.getClassLoader());
	}
}
