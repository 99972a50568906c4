/*
 * Parcelable holding a string list, an ordered string map, a search type and an optional
 * property-list request. writeToParcel and the Parcel constructor walk through these in one fixed
 * order: values, the map size, each key and value, searchType, then the request. Changing that
 * order on one side only makes every field after the change read wrong.
 */
package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

public class OtherConditionParamDto implements Parcelable {

	public List<String> values;
	public Map<String, String> keyValue;
	
	public PropertyListRequestDto propertyListRequestDto;

    public int searchType;

	public OtherConditionParamDto() {
		values = new ArrayList<String>();
		// LinkedHashMap keeps insertion order, so after a round trip the entries come back in the
		// order they were written.
		keyValue = new LinkedHashMap<String, String>();
	}

	public static final Parcelable.Creator<OtherConditionParamDto> CREATOR = new Parcelable.Creator<OtherConditionParamDto>() {
		@Override
		public OtherConditionParamDto createFromParcel(Parcel source) {
			 return new OtherConditionParamDto(source);
		}
		@Override
		public OtherConditionParamDto[] newArray(int size) {
			return new OtherConditionParamDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(values);
		// The entry count is written first so the reader knows how many pairs follow. For example,
		// two entries write 2 and then four strings: key, value, key, value.
		dest.writeInt(keyValue.size());
		for (String key : keyValue.keySet()) {
		    dest.writeString(key);
		    dest.writeString(keyValue.get(key));
		}
		dest.writeInt(searchType);
		// PARCELABLE_WRITE_RETURN_VALUE is passed here in place of the incoming flags.
		dest.writeParcelable(propertyListRequestDto, PARCELABLE_WRITE_RETURN_VALUE);
	}

	public OtherConditionParamDto(Parcel in) {
		values = new ArrayList<String>();
		keyValue = new LinkedHashMap<String, String>();
		in.readStringList(values);
        // Reads back exactly size pairs into the map; if a key appears twice, only its last value
        // is kept.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            keyValue.put(key, value);
        }
		// searchType and the request are read only after the whole map, matching the write order.
		searchType = in.readInt();
		propertyListRequestDto = in.readParcelable(PropertyListRequestDto.class.getClassLoader());
	}
}
